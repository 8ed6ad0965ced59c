package com.ixteto.modelblib.bean

/**
 * EventBus event: the connected aircraft needs an operator (flyer) ID for Remote ID.
 */
class RidStatusNotify
