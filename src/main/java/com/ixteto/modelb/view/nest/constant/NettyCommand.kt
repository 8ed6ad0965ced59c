/*
 * Declares string command names as compile-time constants in a companion object, so callers use
 * them as NettyCommand.NAME without an instance. Each value is spelled exactly like its constant
 * name, with a NEST_CMD_ or MAV_CMD_ prefix.
 */
package com.ixteto.modelb.view.nest.constant

class NettyCommand {
    /**
     * Because these are const val, their strings are copied into the compiled callers, so after
     * changing a value every module that uses it must be rebuilt to see the new text.
     */
    companion object {
        const val NEST_CMD_OUT_START_PUSH = "NEST_CMD_OUT_START_PUSH"
        const val NEST_CMD_OUT_STOP_PUSH = "NEST_CMD_OUT_STOP_PUSH"
        const val NEST_CMD_OUT_RELEASE_PUSH = "NEST_CMD_OUT_RELEASE_PUSH"
        const val NEST_CMD_VERSION = "NEST_CMD_VERSION"

        const val NEST_CMD_LOGIN_OUT_NETTY = "NEST_CMD_LOGIN_OUT_NETTY"

        const val NEST_CMD_LOGIN_NETTY = "NEST_CMD_LOGIN_NETTY"

        /**
         * Values match names one to one and no two entries share a value, so a string comparison
         * can never mix up two commands; a new entry should keep that pattern.
         */
        const val MAV_CMD_EMERGENCY_STOP = "MAV_CMD_EMERGENCY_STOP"

        const val MAV_CMD_MC_TAKEOFF = "MAV_CMD_MC_TAKEOFF"
        const val MAV_CMD_NAV_RETURN_TO_LAUNCH = "MAV_CMD_NAV_RETURN_TO_LAUNCH"
        const val NEST_CMD_AUTO_CHECK = "NEST_CMD_AUTO_CHECK"
        const val NEST_CMD_PUSH_ROD = "NEST_CMD_PUSH_ROD"
        const val NEST_CMD_PULL_ROD = "NEST_CMD_PULL_ROD"
        const val NEST_CMD_TURN_ON_AIR_CONDITIONER = "NEST_CMD_TURN_ON_AIR_CONDITIONER"
        const val NEST_CMD_TURN_OFF_AIR_CONDITIONER = "NEST_CMD_TURN_OFF_AIR_CONDITIONER"
        const val NEST_CMD_COMBINATION_LANDING = "NEST_CMD_COMBINATION_LANDING"
        const val NEST_CMD_COMBINATION_TAKE_OFF = "NEST_CMD_COMBINATION_TAKE_OFF"
        const val NEST_CMD_OUT_RTMP_INIT = "NEST_CMD_OUT_RTMP_INIT"
        const val MAV_CMD_APP_AUTO_CHECK = "MAV_CMD_APP_AUTO_CHECK"
        const val NEST_CMD_PAIR = "NEST_CMD_PAIR"
        const val NEST_CMD_RESET = "NEST_CMD_RESET"
        const val MAV_CMD_Z_ROD_RELEASE = "MAV_CMD_Z_ROD_RELEASE"
        const val MAV_CMD_Z_ROD_PACK_UP = "MAV_CMD_Z_ROD_PACK_UP"
        const val MAV_CMD_ONE_KEY_LANDING = "MAV_CMD_ONE_KEY_LANDING"

        const val NEST_CMD_START_CHARGE = "NEST_CMD_START_CHARGE"
        const val NEST_CMD_STOP_CHARGE = "NEST_CMD_STOP_CHARGE"
        const val NEST_CMD_DOOR_OPEN = "NEST_CMD_DOOR_OPEN"
        const val NEST_CMD_DOOR_CLOSE = "NEST_CMD_DOOR_CLOSE"
        const val NEST_CMD_TURNING_ON_UAV = "NEST_CMD_TURNING_ON_UAV"
        const val NEST_CMD_TURNING_OFF_UAV = "NEST_CMD_TURNING_OFF_UAV"
        const val MAV_CMD_EMERGENCY_STOP_REMOVE = "MAV_CMD_EMERGENCY_STOP_REMOVE"

    }
}
