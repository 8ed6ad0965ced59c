/*
 * Exception with no message or cause, told apart only by its type.
 */
package com.ixteto.modelblib.lib.provider

class RidStopException : Exception()
