/*
 * Holds the credentials used to bind a third-party platform. Instances come only from the nested
 * Builder, which collects optional values and passes them to the private constructor.
 */
package com.ixteto.trf.bean

import com.ixteto.trf.ThirdPlatform

class ThirdAuthConfig private constructor(
    var platform: ThirdPlatform,
    var token: String?,
    var account: String?,
    var password: String?,
    var privateUrl: String?
) {

    override fun toString(): String {
        return "ThirdAuthConfig(platform=$platform, token=$token, account=$account, password=$password, privateUrl=$privateUrl)"
    }

    class Builder {
        /**
         * Stays UNKNOWN when platform() is never called.
         */
        private var platform: ThirdPlatform = ThirdPlatform.UNKNOWN
        private var token: String? = null
        private var account: String? = null
        private var password: String? = null
        private var privateUrl: String? = null

        fun platform(platform: ThirdPlatform) = apply { this.platform = platform }
        fun token(token: String) = apply { this.token = token }
        fun account(account: String) = apply { this.account = account }
        fun password(password: String) = apply { this.password = password }
        /**
         * Only this setter accepts null. The other setters take non-null values, but their fields
         * still start as null.
         */
        fun privateUrl(privateUrl: String?) = apply { this.privateUrl = privateUrl }

        /**
         * Does no validation: unset fields pass through as null, and the platform stays UNKNOWN.
         */
        fun build(): ThirdAuthConfig {
            return ThirdAuthConfig(platform, token, account, password, privateUrl)
        }
    }
}
