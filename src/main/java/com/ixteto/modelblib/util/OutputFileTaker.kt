/*
 * Mutable holder for an optional File, null unless one is passed to the constructor.
 */
package com.ixteto.modelblib.util

import java.io.File

class OutputFileTaker{
    var file: File? = null

    constructor(file: File?){
        this.file = file
    }

    constructor()
}
