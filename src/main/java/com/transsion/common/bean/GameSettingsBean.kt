/*
 * Holds one game package's settings as mutable fields with fixed defaults, plus an id and an
 * allDef marker. Values are left at their initializers, set one by one, or passed all at once
 * through the internal constructor, which delegates to the primary one first. refresh writes most
 * fields back to their defaults, and toString reports only the id, the package name and the two
 * network fields.
 */
package com.transsion.common.bean

import androidx.annotation.Keep

@Keep
class GameSettingsBean(pkgName: String) {

    val packageName: String = pkgName

    var id = 0L

    /**
     *  高性能模式
     */
    var performanceMode = 1

    /**
     *  ai降温
     */
    var aiCooling = false  // true 开启 false 关闭

    /**
     *  电竞操控
     */
    var esportsControl = true // true 开启 false 关闭

    /**
     *  操控灵敏度
     */
    var clickSensitivity = 3

    /**
     *  滑动与前置
     */

    var slidingAndChirality = 3

    /**
     *  各向异性过滤
     */
    var anisotropicFiltration = 1  // 默认为1

    /**
     *  纹理过滤质量
     */
    var textureFilterQuality = 2

    /**
     *  Mipmap LOD 偏移
     */
    var mipmapLODOffset = 1 // 默认为1

    /**
     *  是否全部默认值  默认为true
     */
    var allDef = true

    /**
     * GPU更新
     */
    var gpuUpdate = false // 默认为false

    /**
     * GPU切换
     */
    var gpuChange = false // 默认为false

    var frameInsertion = false

    /**
     * 双通道加速支持开关
     */
    var networkDualChannel = 0 // 默认为0

    /**
     * 网络加速
     */
    var networkAcceleration = 0 // 默认为0


    /**
     * Restores the same values the field initializers use, but leaves id, allDef, frameInsertion
     * and networkAcceleration as they are.
     */
    fun refresh()  {
        performanceMode = 1
        aiCooling = false
        esportsControl = true
        clickSensitivity = 3
        slidingAndChirality = 3
        anisotropicFiltration = 1
        textureFilterQuality = 2
        mipmapLODOffset = 1
        gpuUpdate = false
        gpuChange = false
        networkDualChannel = 0

    }

    /**
     * The primary constructor runs first, so any field not passed here (id, frameInsertion) keeps
     * its initializer; allDef is set to true whatever values are given.
     */
    internal constructor(pkgName: String, performanceMode: Int, aiCooling: Boolean, esportsControl: Boolean, clickSensitivity: Int, slidingAndChirality: Int, anisotropicFiltration: Int, textureFilterQuality: Int, mipmapLODOffset: Int, gpuUpdate: Boolean, gpuChange: Boolean, networkDualChannel: Int, networkAcceleration: Int) : this(pkgName) {
        this.allDef = true
        this.performanceMode = performanceMode
        this.aiCooling = aiCooling
        this.esportsControl = esportsControl
        this.clickSensitivity = clickSensitivity
        this.slidingAndChirality = slidingAndChirality
        this.anisotropicFiltration = anisotropicFiltration
        this.textureFilterQuality = textureFilterQuality
        this.mipmapLODOffset = mipmapLODOffset
        this.gpuUpdate = gpuUpdate
        this.gpuChange = gpuChange
        this.networkDualChannel = networkDualChannel
        this.networkAcceleration = networkAcceleration
    }

    override fun toString(): String {
        return "id  "  + id + "  pkg  " + packageName + "  mNetworkDualChannel  " + networkDualChannel + "  mNetworkAcceleration  " + networkAcceleration
    }
}
