package com.raldario.topiliV02.ui.main.vendorCreate.state

import com.raldario.topiliV02.model.RegisterEntity

/**
 * What the three steps of the vendor wizard collect; vendor() turns it into the RegisterEntity
 * that is sent to the server (the name and last name make fullName).
 */
class VendorForm(
    var name: String? = null,
    var lastName: String? = null,
    var phone: String? = null,
    var username: String? = null,
    var password: String? = null,
    var clientCategory: Int? = null,
    var wilayaId: Int? = null,
    var communeName: String? = null,
    var address: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var image: String? = null
) {

    fun setPersonalInfo(name: String, lastName: String, phone: String) {
        this.name = name
        this.lastName = lastName
        this.phone = phone
    }

    fun setCredentials(username: String, password: String) {
        this.username = username
        this.password = password
    }

    fun update(wilayaId: Int?, communeName: String, address: String, lat: Double?, long: Double?) {
        this.wilayaId = wilayaId
        this.communeName = communeName
        this.address = address
        this.latitude = lat
        this.longitude = long
    }

    fun vendor(): RegisterEntity = RegisterEntity(
        "$name $lastName", phone, address, communeName, wilayaId, latitude, longitude,
        image, password, username, clientCategory
    )
}
