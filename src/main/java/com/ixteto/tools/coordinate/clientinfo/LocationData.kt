/*
 * Location fields inside the response. Every field is nullable, and getCountryCode reads only
 * countryCode.
 */
package com.ixteto.tools.coordinate.clientinfo

data class LocationData(
    val countryName: String?,
    val countryCode: String?,
    val provinceName: String?,
    val provinceCode: String?,
    val cityName: String?,
    val postalCode: String?,
    val longitude: Double?,
    val latitude: Double?
)
