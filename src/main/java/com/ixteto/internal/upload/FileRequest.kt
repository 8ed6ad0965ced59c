/*
 * Wraps one FileData as the params of a file request.
 */
package com.ixteto.internal.upload

data class FileRequest (var params: FileData)
