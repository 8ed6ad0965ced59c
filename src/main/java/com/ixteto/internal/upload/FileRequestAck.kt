/*
 * Holds only a status code, the acknowledgement of a file request.
 */
package com.ixteto.internal.upload

data class FileRequestAck(var status: Int)
