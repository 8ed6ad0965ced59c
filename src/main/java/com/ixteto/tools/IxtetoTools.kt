/*
 * Stores the Application passed to init; reading context before init throws.
 */
package com.ixteto.tools

import android.app.Application

object IxtetoTools {

    @JvmStatic
    fun init(context:Application){
        this.context = context
    }

    lateinit var context:Application
}
