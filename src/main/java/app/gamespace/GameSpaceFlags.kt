/*
 * Turns device system properties, read through the IPC tunnel's system-properties accessor, into
 * fixed boolean feature switches for the game space. Each value is computed once, when the object
 * is first initialised, so later property changes are not reflected. A missing or different value
 * yields false.
 */
package app.gamespace

import ipc.tunnel.IPCTunnelManager

object GameSpaceFlags {

    /// flag init
    @JvmField val gamemodePlatform1 =  "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get( "ro.vendor.gamemode_platform" )
    /**
     * All three platform flags test the same property against different values, so at most one of
     * them is true.
     */
    @JvmField val gamemodePlatform2 =  "2" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get( "ro.vendor.gamemode_platform" )
    @JvmField val gamemodePlatform3 =  "3" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get( "ro.vendor.gamemode_platform" )
    val gameDefOff = "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_def_off" )


    val pqSupport = "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.product.tran_pq_support")
    val povaSupport = "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_pova.support")
    val hotSupport = "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_hot.support")
    @JvmField val screenOnNotify = "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.transsion.notify.screenon")
    @JvmField val telecomCallPrefer = "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.tran_telecom_call_prefer.support")
    /**
     * True when either of two property keys is "1". ledSupport below works the same way.
     */
    val audioGameMode = "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.vendor.tran_audio_game_mode.support") ||
            "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.vendor.tran.tran_audio_game_mode.support")
    val ledSupport ="1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("persist.sys.tran_led_support") ||
            "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("persist.sys.cm_tran_led_support")
    val enhancementSupport = "1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_enhancement_support")
    val thermalCoreSupport ="1" == IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.dar.thermal_core.support")
    val userCenterSupport = "1".equals(IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_space_user_center.support"))
    /**
     * Depends on userCenterSupport being declared above. Moved before it, this line would read its
     * uninitialised false.
     */
    val xunyouAccelerate = "1".equals(IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_xunyou_accelerate.support")) && userCenterSupport
    val esports10Support = "1".equals(IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_tp_esports10.support"))
    val esports20Support = "1".equals(IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_tp_esports20.support"))
    /**
     * A device with only the esports20 property set to "1" still gets true.
     */
    val esportsSupport = esports10Support || esports20Support
    /**
     * Unlike most flags, these keys must equal "true", not "1".
     */
    val vib3Support  = "true".equals(IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.vendor.tran_vib3_support")) ||
            "true".equals(IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.vendor.tran_vib_gamespace"))
    val networkAcceleration  = "1".equals(IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.os_game_network_acceleration.support"))
    val thermalDefOn = "1".equals(IPCTunnelManager.getInstance().systemPropertiesTunnel.get("ro.esports.thermal_def_on.support"))
}
