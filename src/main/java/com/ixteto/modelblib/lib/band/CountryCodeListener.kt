/*
 * Callback interface whose implementers receive an updated country code as a string.
 */
package com.ixteto.modelblib.lib.band

interface CountryCodeListener {

    fun onCodeUpdate(code:String)

}
