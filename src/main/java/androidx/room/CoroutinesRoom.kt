package androidx.room

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

/**
 * Utility class to help Coroutines work with Room DB.
 */
class CoroutinesRoom private constructor() {

    companion object {
        /**
         * Runs [callable] directly when [db] is open and already in a transaction. Otherwise it
         * runs on the dispatcher of the current [TransactionElement], or, when there is none, on
         * the transaction dispatcher if [inTransaction] is set and on the query dispatcher if not.
         * @param db The database the callable works on.
         * @param inTransaction Set to true to use the transaction dispatcher of [db].
         * @param callable The callable to execute.
         */
        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            callable: Callable<R>
        ): R {
            // A transaction held by this thread would not carry over to another dispatcher's
            // thread, so the callable runs inline to stay inside it.
            return if (db.isOpen && db.inTransaction()) {
                callable.call()
            } else {
                // The dispatcher of an enclosing transaction takes priority over inTransaction, so
                // nested calls stay on that transaction's thread.
                val context = coroutineContext[TransactionElement]?.transactionDispatcher
                    ?: if (inTransaction) db.getTransactionDispatcher() else db.getQueryDispatcher()
                withContext(context) {
                    callable.call()
                }
            }
        }

    }
}
