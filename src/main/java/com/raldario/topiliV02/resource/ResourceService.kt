/*
 * Declares the signed-in REST endpoints as Retrofit suspend functions. Retrofit generates the
 * implementation, resolves each relative path against its base URL and decodes each response body
 * into the declared return type. Callers supply every header value on each call, so the interface
 * keeps no state. The paged history calls take a page number as a query parameter, and paths with
 * a placeholder are filled from the matching argument. A non-2xx response makes the suspended call
 * throw Retrofit's HttpException instead of returning a body.
 */
package com.raldario.topiliV02.resource

import com.raldario.topiliV02.model.ComplaintEntity
import com.raldario.topiliV02.model.ComplaintType
import com.raldario.topiliV02.model.DayTotalAggregate
import com.raldario.topiliV02.model.GamesAndCards
import com.raldario.topiliV02.model.Product
import com.raldario.topiliV02.model.RegisterEntity
import com.raldario.topiliV02.model.TopUpEntity
import com.raldario.topiliV02.model.TransferEntity
import com.raldario.topiliV02.model.VendorAccount
import com.raldario.topiliV02.model.VendorEntity
import com.raldario.topiliV02.model.VoucherHistoryItem
import com.raldario.topiliV02.network.GenericResponse
import com.raldario.topiliV02.network.response.CommandVoucherResponse
import com.raldario.topiliV02.network.response.HistoryTopUpListResponse
import com.raldario.topiliV02.network.response.MoneyTransferResponse
import com.raldario.topiliV02.network.response.NotificationEntity
import com.raldario.topiliV02.network.response.SoldResponse
import com.raldario.topiliV02.network.response.TopUpResponse
import com.raldario.topiliV02.network.response.TransactionHistoryResponse
import com.raldario.topiliV02.network.response.VoucherCommand
import com.raldario.topiliV02.network.response.VoucherDetails
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST server once signed in. Every call carries "Bearer <accessToken>" in
 * Authorization; the sales calls add the device's ANDROID_ID, the account calls the UI language.
 */
interface ResourceService {

    /**
     * Returns the whole list in one response; it takes no page parameter.
     */
    @GET("games")
    suspend fun getGamesAndCards(
        @Header("Authorization") token: String,
        @Header("android-id") androidId: String
    ): List<GamesAndCards>

    /**
     * The name goes into the query string: productName "abc" requests games/products?name=abc, and
     * Retrofit URL-encodes the value.
     */
    @GET("games/products")
    suspend fun searchProductsByName(
        @Header("Authorization") token: String,
        @Header("android-id") androidId: String,
        @Query("name") productName: String
    ): List<Product>

    /**
     * Takes the same VoucherCommand body and returns the same response type as sendVoucherCommand;
     * only the path differs, games/vouchers against vouchers.
     */
    @POST("games/vouchers")
    suspend fun sendGameVoucherCommand(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String,
        @Body command: VoucherCommand
    ): CommandVoucherResponse

    @POST("vouchers")
    suspend fun sendVoucherCommand(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String,
        @Body command: VoucherCommand
    ): CommandVoucherResponse

    /**
     * page selects one page of history. The return type is nullable, so a null body returns null
     * instead of failing.
     */
    @GET("vouchers/history")
    suspend fun getVoucherListWithLogo(
        @Header("Authorization") auth: String,
        @Query("page") page: Int,
        @Header("android-id") androidId: String
    ): List<VoucherHistoryItem>?

    @GET("vouchers/history/{id}")
    suspend fun getServerVoucherCommand(
        @Header("Authorization") auth: String,
        @Path("id") id: Long,
        @Header("android-id") androidId: String
    ): VoucherDetails

    /**
     * checkClientTopUp returns the same TopUpResponse shape for one operation looked up by its id.
     */
    @POST("topups")
    suspend fun sendTopUp(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String,
        @Body entity: TopUpEntity
    ): TopUpResponse

    /**
     * idOperation is put into the path, so "42" requests topups/42.
     */
    @GET("topups/{idOperation}")
    suspend fun checkClientTopUp(
        @Header("Authorization") auth: String,
        @Path("idOperation") idOperation: String,
        @Header("android-id") androidId: String
    ): TopUpResponse

    /**
     * Uses the same path as sendTopUp, but as a GET with a page query it reads history instead of
     * creating a top-up.
     */
    @GET("topups")
    suspend fun getTopUpHistory(
        @Header("Authorization") auth: String,
        @Query("page") page: Int,
        @Header("android-id") deviceId: String
    ): HistoryTopUpListResponse

    /**
     * The received and sent histories share TransactionHistoryResponse; only the last path segment
     * tells them apart.
     */
    @GET("transfers/received")
    suspend fun getTransferHistory(
        @Header("Authorization") auth: String,
        @Query("page") page: Int,
        @Header("android-id") deviceId: String
    ): TransactionHistoryResponse

    @GET("transfers/sent")
    suspend fun getPaymentHistory(
        @Header("Authorization") auth: String,
        @Query("page") page: Int,
        @Header("android-id") deviceId: String
    ): TransactionHistoryResponse

    /**
     * depositMoney and correctTransaction post the same TransferEntity body and return the same
     * type; they differ only in path.
     */
    @POST("transfers")
    suspend fun depositMoney(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String,
        @Body entity: TransferEntity
    ): MoneyTransferResponse

    @POST("transfers/corrections")
    suspend fun correctTransaction(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String,
        @Body entity: TransferEntity
    ): MoneyTransferResponse

    /**
     * The logo's bytes, sent as a JSON array of numbers.
     */
    @GET("logos/{logoName}")
    suspend fun getLogo(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String,
        @Path("logoName") logoName: String
    ): ByteArray

    /**
     * Uses the same path as addVendor: GET lists the child vendors and POST creates one.
     */
    @GET("vendors")
    suspend fun getChildrenVendors(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String
    ): List<VendorAccount>

    /**
     * The response is typed as Any, so the body is decoded without a model class and callers get
     * no typed fields.
     */
    @POST("vendors")
    suspend fun addVendor(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String,
        @Body entity: RegisterEntity
    ): Any

    @GET("complaints/types")
    suspend fun getComplaintTypes(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String
    ): List<ComplaintType>

    /**
     * Any? lets a null body return null.
     */
    @POST("complaints")
    suspend fun sendComplaint(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String,
        @Body entity: ComplaintEntity
    ): Any?

    @GET("account/products")
    suspend fun getAccountProducts(
        @Header("Authorization") auth: String,
        @Header("android-id") androidId: String
    ): SoldResponse

    @GET("account")
    suspend fun getVendorWithSoldeEnInstant(
        @Header("Authorization") auth: String,
        @Header("Accept-Language") lang: String
    ): VendorEntity

    /**
     * body: oldPassword and newPassword.
     */
    @POST("account/password")
    suspend fun changeUserPassword(
        @Header("Authorization") auth: String,
        @Header("Accept-Language") lang: String,
        @Body body: HashMap<String, String?>
    ): GenericResponse

    /**
     * Returns the DayTotalAggregate list type that DailyTopUpAdapter displays.
     */
    @GET("account/day-totals")
    suspend fun getTopUpDayTotals(
        @Header("Authorization") auth: String,
        @Header("Accept-Language") lang: String
    ): List<DayTotalAggregate>

    /**
     * The newest announcement; lastId is the id the app showed last.
     */
    @GET("popups/last")
    suspend fun getLastPopup(
        @Header("Authorization") auth: String,
        @Header("Accept-Language") lang: String,
        @Query("lastId") lastId: Int
    ): NotificationEntity

    /**
     * Nullable list: a null body returns null instead of throwing, so callers must handle null as
     * well as an empty list.
     */
    @GET("products")
    suspend fun getProductsVendorList(
        @Header("Authorization") auth: String,
        @Header("Accept-Language") lang: String
    ): List<Product>?
}
