package com.raldario.topiliV02.util

/**
 * What a job emits: an optional message for the screen, optional data for the view state, and the
 * event, set once the job that the event started is done.
 */
class DataState<T>(
    val stateMessage: StateMessage? = null,
    val data: T? = null,
    val stateEvent: StateEvent? = null
) {

    companion object ResultFactory {

        private fun message(response: Response<Any>?): StateMessage? = response?.let { StateMessage(it) }

        fun <T> error(response: Response<Any>, stateEvent: StateEvent?): DataState<T> =
            DataState(message(response), null, stateEvent)

        fun <T> data(error: Response<Any>?, data: T? = null, stateEvent: StateEvent?): DataState<T> =
            DataState(message(error), data, stateEvent)

        fun <T> response(messageInfo: Response<Any>?, data: T? = null, stateEvent: StateEvent?): DataState<T> =
            data(messageInfo, data, stateEvent)

        fun <T> success(response: Response<Any>?, data: T? = null, stateEvent: StateEvent?): DataState<T> =
            data(response, data, stateEvent)

        fun <T> getError(response: Response<Any>, stateEvent: StateEvent?): DataState<T> =
            error(response, stateEvent)

        fun <T> Resultat(data: T?, stateMessage: Response<Any>?, stateEvent: StateEvent?): DataState<T> =
            data(stateMessage, data, stateEvent)
    }
}
