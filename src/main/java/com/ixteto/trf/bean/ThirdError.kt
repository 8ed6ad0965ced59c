/*
 * Result of a third-party call: either the Success singleton with code 0, or an Error that carries
 * its own code and message.
 */
package com.ixteto.trf.bean

sealed class ThirdError private constructor(open val code: Int, open val message: String) {
    object Success : ThirdError(0, "success")
    data class Error(override val code: Int, override val message: String) :
        ThirdError(code, message)
    
    companion object {
        const val UNKNOWN_ERROR = -1
        const val NETWORK_ERROR = -2
        const val TOKEN_ERROR = -3
    }
}
