/*
 * Keeps the session's user, language, vendor account and amounts in LiveData that screens observe,
 * and copies parts of them into the DAOs and SharedPreferences. Updates to the user and the
 * account are posted to the main thread and skipped when nothing changed, so a value read right
 * after setting it may still be the old one. Logout and the amount update do their storage work on
 * the IO dispatcher.
 */
package com.raldario.topiliV02.state

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raldario.topiliV02.model.UserInfo
import com.raldario.topiliV02.model.VendorAccount
import com.raldario.topiliV02.model.VendorEntity
import com.raldario.topiliV02.persistence.UserInfoDao
import com.raldario.topiliV02.persistence.VendorDao2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SessionManager (
    private val userPropertiesDao: UserInfoDao,
    private val sharedPreferences: SharedPreferences,
    private val vendorDao: VendorDao2
) {
    private val TAG : String = "AppDebug"

    /**
     * This backs user, cachedUser and cachedToken alike, so a change here reaches observers of all
     * three.
     */
    private val userLiveData = MutableLiveData<UserInfo?>()

    private val languageLiveData = MutableLiveData<String?>()
    private val globalAmountLiveData = MutableLiveData<String?>()
    private val appLiveData = MutableLiveData<VendorAccount>()
    private val onHoldAmountLiveData = MutableLiveData<String?>()

    val app : LiveData<VendorAccount> get() {
        return appLiveData
    }

    val user : LiveData<UserInfo?> get() {
        return userLiveData
    }

    val language : LiveData<String?> get() {
        return languageLiveData
    }

    val globalAmount : LiveData<String?> get() {
        return globalAmountLiveData
    }

    val onHoldAmount : LiveData<String?> get() {
        return onHoldAmountLiveData
    }

    /** The signed-in user as the login screens watch it (the same LiveData as user). */
    val cachedUser: LiveData<UserInfo?> get() = userLiveData

    val cachedToken: LiveData<UserInfo?> get() = userLiveData

    /** A user restored from the previous session. */
    fun saveUser(user: UserInfo) = updateUser(user)

    /** A user who just signed in. */
    fun login(user: UserInfo) = updateUser(user)

    /**
     * This overload forwards to setUserAmount; the other setUserApp takes a VendorAccount instead.
     */
    fun setUserApp(globalAmount: String?, onHoldAmount: Double?) = setUserAmount(globalAmount, onHoldAmount)

    fun updateUser(newValue: UserInfo) {
        setValue(newValue)
    }

    // Clears the stored user and vendors, then always resets the current user.
    fun logout() {
        // The DAO deletes run on IO, off the main thread, and no handle to the job is kept, so
        // callers cannot wait for it to finish.
        CoroutineScope(Dispatchers.IO).launch{
            var errorMessage : String? = null
            try{
                // When there is no current user, the deletes are skipped and only the exception's
                // message is logged.
                if(userLiveData.value == null) throw CancellationException("Token Error. Logging out user.")
                userPropertiesDao.deleteUser()
                sharedPreferences.edit().putString("username", null).apply()
                userPropertiesDao.deleteVendors()
            }catch(e: CancellationException){
                errorMessage = e.message
            }catch(e: Exception){
                errorMessage = e.message
            }finally {
                if(errorMessage != null){
                    Log.e(TAG, "logout: $errorMessage")
                }
                setValue(null)
            }
        }
    }

    fun setLanguage(lang : String){
        // The value is assigned directly rather than posted, so this must be called on the main
        // thread, where LiveData allows setValue.
        languageLiveData.value = lang
    }

    // Publishes the new values, then writes them into the stored vendor.
    fun setUserAmount(globalAmount: String?, onHoldAmount: Double?){
        // A null global amount does nothing, even when an on-hold amount is given.
        globalAmount?.let { n ->
            CoroutineScope(Dispatchers.Main).launch {
                // This child updates the LiveData at once, while its sibling does the database
                // work on its own, so neither waits for the other.
                launch {
                    if (globalAmountLiveData.value != n) globalAmountLiveData.value = n
                    // The on-hold amount is compared and stored in its string form, e.g. 12.5 becomes
                    // "12.5".
                    if (onHoldAmount != null && onHoldAmountLiveData.value != onHoldAmount.toString())
                        onHoldAmountLiveData.value = onHoldAmount.toString()
                }
                launch {
                    withContext(Dispatchers.IO) {
                        var vendor : VendorEntity? = null
                        // The async block is awaited at once, so the read finishes before any
                        // vendor field is changed.
                        async{
                            vendor = vendorDao.getUserVendor()
                        }.await()
                        onHoldAmount?.let { vendor?.onHoldAmount = it}
                        // n must parse as a number, e.g. "100" becomes 100.0. If no vendor is
                        // stored, nothing is written, but the LiveData above still updates.
                        vendor?.globalAccount = n.toDouble()
                        vendor?.let {
                            vendorDao.insertUserVendor(it)
                        }
                    }
                }
            }
        }
    }
    fun setUserApp(account: VendorAccount?) {
        GlobalScope.launch(Dispatchers.Main) {
            if (appLiveData.value != account) appLiveData.value = account
        }
    }

    fun setValue(info: UserInfo?) {
        // LiveData values may only be set on the main thread, hence the dispatch; equal values are
        // skipped to avoid extra notifications.
        GlobalScope.launch(Dispatchers.Main){
            if(userLiveData.value != info) userLiveData.value = info
        }
    }

    // Stores the value under the current user's name as key.
    fun saveUserValue(value: String?){
        val editor = sharedPreferences.edit()
        // A current user is required; with none, the !! throws before anything is written.
        editor.putString(userLiveData.value!!.userName, value).apply()
    }
}
