/*
 * Holds fixed tables of Android package names, activity class names and notification channel keys,
 * each built once when the class loads. Callers read them as static fields or through the getters
 * on the shared INSTANCE, and each getter returns the field itself rather than a copy. Lists built
 * straight from listOf are read-only by Kotlin's contract, while shortVideoApps, petGames and
 * gameSpecialApps are wrapped in ArrayList and can be changed at runtime. Several lists are
 * subsets or unions of others but are written out as separate literals, so editing one never
 * updates the rest.
 */
package app.config;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Final with no declared constructor, so Java supplies a public no-argument one; the getters are
 * instance methods even though every field they read is static.
 */
public final class AppPackageLists {
    /**
     * Receiver for the instance getters; since they read only static fields, any instance would
     * return the same objects.
     */
    public static final AppPackageLists INSTANCE = new AppPackageLists();
    /**
     * Matched by package name. Declared final, unlike the List fields from socialApps onward,
     * which are non-final and can be reassigned by any caller.
     */
    public static final List<String> splitScreenApps = CollectionsKt.listOf(new String[]{
            "com.transsion.splitscreen",
            "com.transsion.smartpanel",
            "com.transsion.faceid",
            "com.mediatek.callrecorder",
            "com.android.incallui",
            "com.tencent.mobileqq",
            "com.tencent.mm",
            "com.whatsapp",
            "com.transsion.multiwindow",
            "world.letsgo.booster.android.pro"
    });

    /**
     * The same literal also appears in pubgPackages, so the constant and the list have to be
     * changed together to stay consistent.
     */
    public static final String pubgPackage = "com.tencent.ig";
    public static final String pubgName = "PUBG MOBILE";
    /**
     * All six packages also appear in gameApps and in gameBoostWhitelist.
     */
    public static final List<String> pubgPackages = CollectionsKt.listOf(new String[]{
            "com.tencent.tmgp.pubgmhd",
            "com.tencent.ig",
            "vn.vng.pubgmobile",
            "com.pubg.krmobile",
            "com.rekoo.pubgm",
            "com.tencent.iglite"
    });

    /**
     * Each entry is also in gameBoostApps, and each gameBoostApps entry is in gameApps, so a
     * package found here matches all three lists.
     */
    public static final List<String> actionGames = CollectionsKt.listOf(new String[]{
            "com.tencent.tmgp.sgame",
            "com.garena.game.kgtw",
            "com.garena.game.kgth",
            "com.imangi.templerun2",
            "com.gameloft.android.GloftANPH"
    });

    public static final List<String> gameBoostApps = CollectionsKt.listOf(new String[]{
            "com.dts.freefireth",
            "com.firsttouchgames.dls3",
            "com.imangi.templerun2",
            "com.king.candycrushsaga",
            "com.garena.game.kgtw",
            "com.garena.game.kgth",
            "com.tencent.tmgp.sgame",
            "com.gameloft.android.GloftANPH"
    });

    /**
     * Works as a membership test with contains(), but com.ffgames.racingincar2 and
     * bubbleshooter.orig are each listed twice, so size() and iteration count them twice. It lacks
     * com.dts.freefiremax, which freeFireApps and gameBoostWhitelist contain.
     */
    public static final List<String> gameApps = CollectionsKt.listOf(new String[]{
            "com.transsion.wezone",
            "com.tonielrosoft.classicludofree",
            "com.garena.game.kgtw",
            "com.garena.game.kgth",
            "com.tencent.tmgp.sgame",
            "com.rioo.runnersubway",
            "com.outfit7.mytalkingangelafree",
            "com.firsttouchgames.dls3",
            "com.blacklightsw.ludo",
            "com.cooyostudio.marble.blast",
            "com.playrix.homescapes",
            "com.billiards.city.pool.nation.club",
            "com.ansangha.drdriving",
            "com.imangi.templerun",
            "com.nekki.shadowfight3",
            "com.dimcoms.checkers",
            "com.fungames.sniper3d",
            "com.braveworld.candyblast",
            "com.ffgames.racingincar2",
            "com.carryfirst",
            "com.nordcurrent.canteenhd",
            "bubbleshooter.orig",
            "com.ffgames.racingincar2",
            "com.spotrpsap.devas",
            "com.mgc.runnergame",
            "com.wordsmobile.RealBikeRacing",
            "com.touchtao.soccerkinggoogle",
            "com.ea.gp.fifamobile",
            "com.colorup.game",
            "com.ubisoft.redlynx.trialsfrontier.ggp",
            "com.magjg.roundhit",
            "com.serejadexxx.ballsRotate",
            "com.fungames.battletanksbeta",
            "com.amanotes.beathopper",
            "com.ketchapp.knifehit",
            "com.miniclip.eightballpool",
            "com.rasheedsoft.million",
            "net.mobigame.zombietsunami",
            "com.LoopGames.Domino",
            "com.ludo.king",
            "com.supercell.clashofclans",
            "com.mpl.androidapp.ps",
            "io.teslatech.callbreak",
            "com.king.candycrushsodasaga",
            "com.appsomniacs.da2",
            "bubbleshooter.orig",
            "com.miniclip.carrom",
            "com.fingersoft.hillclimb",
            "com.mobile.legends",
            "com.hippogames.ludosaga",
            "com.teenpatti.hd.gold",
            "com.gameloft.android.GloftANPH",
            "com.gameloft.android.GloftJDMP",
            "com.gameloft.android.GloftR19F",
            "com.gameloft.android.GloftDBMF",
            "com.fingersoft.hcr2",
            "free.fruits.frolic.game.shalltry",
            "com.cityracing3D.huiyiyou.jifei",
            "com.banggame.lite",
            "com.gameloft.android.GloftROLP",
            "com.gameloft.android.GloftDPMF",
            "com.gameloft.android.GloftLBPH",
            "air.com.freshplanet.games.SPHP",
            "com.tencent.ig",
            "com.tencent.tmgp.pubgmhd",
            "vn.vng.pubgmobile",
            "com.tencent.iglite",
            "com.dts.freefireth",
            "com.kiloo.subwaysurf",
            "com.imangi.templerun2",
            "com.king.candycrushsaga",
            "com.pubg.krmobile",
            "com.rekoo.pubgm",
            "com.tencent.igce",
            "com.tencent.tmgp.projectg",
            "com.play.rosea",
            "com.play.rogt",
            "com.miHoYo.ys",
            "com.miHoYo.GenshinImpact",
            "com.netease.mc",
            "com.netease.sky",
            "com.minitech.miniworld.TMobile",
            "com.netease.party",
            "com.tencent.lolm",
            "com.tencent.tmgp.cf",
            "com.mojang.minecraftpe"
    });

    /**
     * com.excelliance.dualaid.vend.cy, com.transsion.scanningrecharger, com.google.android.dialer
     * and com.whatsapp.w4b each appear twice; contains() is unaffected, while code that counts or
     * iterates sees the repeats.
     */
    public static List<String> socialApps = CollectionsKt.listOf(new String[]{
            "net.one97.paytm",
            "com.nati.cal",
            "com.combanketh.mobilebanking",
            "com.fynsystems.fyngeez",
            "com.hzay.market",
            "com.opera.mini.native",
            "com.transsion.scanningrecharger",
            "com.baidu.map.location",
            "com.mediatek.stereocamera",
            "com.transsion.tpoint",
            "com.rlk.mi",
            "com.excelliance.dualaid.vend.cy",
            "com.android.calendar",
            "com.fooview.android.fooview.transsion",
            "com.rlk.feedback",
            "com.android.dreams.basic",
            "com.transsion.calculator",
            "com.emoji.keyboard.touchpal",
            "com.whatsapp",
            "com.facebook.orca",
            "com.tencent.mm",
            "com.infinix.xshare",
            "com.UCMobile.intl",
            "com.UCMobile",
            "com.facebook.katana",
            "com.excelliance.dualaid.vend.cy",
            "com.kikaoem.qisiemoji.inputmethod.cy.se",
            "com.tencent.mobileqq",
            "com.facebook.mlite",
            "com.facebook.lite",
            "com.imo.android.imoim",
            "com.excelliance.dualaid.vend.cy.b64",
            "com.afmobi.boomplayer",
            "com.tecno.boomplayer",
            "com.qidian.Int.reader.transread",
            "in.mohalla.brandprovider",
            "com.transsion.tecnospot",
            "ru.yandex.searchplugin",
            "com.transread.novel.story.lite",
            "com.google.android.dialer",
            "com.transsnet.palmpay",
            "com.transsion.magicshow",
            "com.transsion.vishaplayerhd",
            "com.yomobigroup.chat",
            "com.google.android.youtube",
            "com.transsion.scanningrecharger",
            "com.google.android.dialer",
            "com.truecaller",
            "com.whatsapp.w4b",
            "com.skype.raider",
            "com.snapchat.android",
            "com.instagram.android",
            "com.domobile.applockwatcher",
            "com.android.chrome",
            "com.whatsapp.w4b",
            "com.google.android.apps.messaging",
            "com.viber.voip",
            "jp.naver.line.android",
            "com.vkontakte.android",
            "cn.wps.moffice_eng",
            "com.icq.mobile.client",
            "com.sharekaro.app",
            "com.funbase.xradio",
            "com.google.android.apps.tachyon"
    });
    /**
     * These twelve packages also appear in gameApps as one consecutive run in the same order, so
     * each of them matches gameApps as well.
     */
    public static List<String> highFpsGames = CollectionsKt.listOf(new String[]{
            "com.tencent.ig",
            "com.tencent.tmgp.pubgmhd",
            "vn.vng.pubgmobile",
            "com.tencent.iglite",
            "com.dts.freefireth",
            "com.kiloo.subwaysurf",
            "com.imangi.templerun2",
            "com.king.candycrushsaga",
            "com.pubg.krmobile",
            "com.rekoo.pubgm",
            "com.tencent.igce",
            "com.tencent.tmgp.projectg"
    });
    /**
     * com.google.android.youtube, com.transsion.magicshow and com.transsion.vishaplayerhd are also
     * in socialApps, so a match here does not exclude a match there.
     */
    public static List<String> videoPlayerApps = CollectionsKt.listOf(new String[]{
            "com.playit.videoplayer",
            "com.gallery20",
            "org.videolan.vlc",
            "com.mxtech.videoplayer.ad",
            "com.mixplayer.video.music",
            "com.google.android.youtube",
            "com.uc.vmate",
            "com.fironix.uplay",
            "com.netflix.mediaclient",
            "videoplayer.videoplayerhd.fullhdvideoplayer",
            "com.tubitv",
            "xvideoplayer.xxplayer.hotvideoplayer",
            "video.player.videoplayer",
            "com.transsion.magicshow",
            "com.transsion.vishaplayerhd",
            "com.google.android.videos",
            "com.irokotv",
            "com.nemo.vidmate",
            "com.vmate.app",
            "com.max.player.maxvideoplayer",
            "uplayer.video.player"
    });

    /**
     * com.whatsapp.w4b is listed twice; every chatApps entry is also here.
     */
    public static List<String> messagingApps = CollectionsKt.listOf(new String[]{
            "net.one97.paytm",
            "cn.wps.moffice_eng",
            "com.transsnet.palmpay",
            "com.whatsapp",
            "com.facebook.orca",
            "com.tencent.mm",
            "com.rlk.feedback",
            "com.facebook.katana",
            "com.tencent.mobileqq",
            "com.facebook.mlite",
            "com.facebook.lite",
            "com.imo.android.imoim",
            "com.transsion.scanningrecharger",
            "com.google.android.dialer",
            "com.truecaller",
            "com.whatsapp.w4b",
            "com.skype.raider",
            "com.snapchat.android",
            "com.instagram.android",
            "org.telegram.messenger",
            "com.domobile.applockwatcher",
            "com.android.chrome",
            "com.whatsapp.w4b",
            "com.google.android.apps.messaging",
            "com.viber.voip",
            "jp.naver.line.android",
            "com.vkontakte.android",
            "com.icq.mobile.client",
            "com.sharekaro.app",
            "com.funbase.xradio",
            "com.google.android.apps.tachyon"
    });
    /**
     * All nine entries are also in messagingApps.
     */
    public static List<String> chatApps = CollectionsKt.listOf(new String[]{
            "com.whatsapp",
            "com.android.chrome",
            "com.google.android.apps.messaging",
            "com.whatsapp.w4b",
            "com.facebook.orca",
            "com.facebook.mlite",
            "com.viber.voip",
            "jp.naver.line.android",
            "com.vkontakte.android"
    });
    /**
     * Entries are fully qualified activity class names, not packages, so they match a component's
     * class name; a nested class is written with '$', as in Settings$UnisocUsbSettingsActivity,
     * the form Class.getName produces.
     */
    public static List<String> systemActivities = CollectionsKt.listOf(
            new String[]{
                    "com.transsion.usbdialog.UsbMTPChooserActivity",
                    "com.moba.unityplugin.MobaGameMainActivityWithExtractor",
                    "com.android.settings.Settings$UnisocUsbSettingsActivity",
                    "com.transsion.multiwindow.MultiWindowSplashActivity",
                    "com.android.systemui.usb.UsbDebuggingActivity",
                    "com.android.permissioncontroller.permission.ui.GrantPermissionsActivity",
                    "com.transsion.applock.activity.ConfirmLockActivity"
            }
    );
    /**
     * Single-element list; the same package is also in callApps, messagingApps and socialApps.
     */
    public static List<String> dialerApps = CollectionsKt.listOf("com.google.android.dialer");

    /**
     * All seven packages are also in callApps.
     */
    public static List<String> callNotifyApps = CollectionsKt.listOf(
            new String[]{
                    "com.whatsapp",
                    "com.whatsapp.w4b",
                    "com.gbwhatsapp",
                    "jp.naver.line.android",
                    "com.instagram.android",
                    "com.facebook.orca",
                    "com.facebook.mlite"
            }
    );

    /**
     * Sixteen packages; fourteen are shared with callApps, but this list has com.imo.android.imoim
     * and com.vkontakte.android where callApps has com.google.android.dialer and
     * com.facebook.orca.
     */
    public static List<String> messagingAppsFull = CollectionsKt.listOf(
            new String[]{
                    "com.whatsapp",
                    "com.whatsapp.w4b",
                    "com.gbwhatsapp",
                    "com.facebook.mlite",
                    "com.viber.voip",
                    "com.skype.raider",
                    "com.instagram.android",
                    "com.snapchat.android",
                    "jp.naver.line.android",
                    "org.telegram.messenger",
                    "com.icq.mobile.client",
                    "com.imo.android.imoim",
                    "com.vkontakte.android",
                    "com.truecaller",
                    "com.tencent.mm",
                    "com.google.android.apps.tachyon"
            }
    );

    /**
     * Contains every callNotifyApps entry and every package named before the '/' in
     * notificationChannels.
     */
    public static List<String> callApps = CollectionsKt.listOf(
            new String[]{
                    "com.google.android.dialer",
                    "com.truecaller",
                    "com.whatsapp.w4b",
                    "com.gbwhatsapp",
                    "com.facebook.orca",
                    "com.facebook.mlite",
                    "com.whatsapp",
                    "com.viber.voip",
                    "com.skype.raider",
                    "com.instagram.android",
                    "com.snapchat.android",
                    "jp.naver.line.android",
                    "com.tencent.mm",
                    "org.telegram.messenger",
                    "com.icq.mobile.client",
                    "com.google.android.apps.tachyon"
            }
    );
    public static List<String> voipApps = CollectionsKt.listOf(
            new String[]{
                    "com.skype.raider",
                    "com.vkontakte.android"
            }
    );

    /**
     * com.vkontakte.android is in both this list and voipApps, so a lookup in either finds it.
     */
    public static List<String> telegramVkApps = CollectionsKt.listOf(
            new String[]{
                    "org.telegram.messenger",
                    "com.vkontakte.android"
            }
    );

    /**
     * Copied into an ArrayList, so callers may add or remove packages at runtime; because
     * getShortVideoApps returns this same object, every reader sees such changes.
     */
    public static List<String> shortVideoApps = new ArrayList<>(CollectionsKt.mutableListOf(
            new String[]{
                    "com.nemo.vidmate",
                    "com.playit.videoplayer",
                    "com.google.android.videos",
                    "com.video.fun.app",
                    "com.ss.android.article.lite",
                    "com.zhiliaoapp.musically.go",
                    "com.sharekaro.app",
                    "tv.game",
                    "com.threesixteen.app",
                    "com.next.innovation.takatak.lite",
                    "com.nexstreaming.app.kinemasterfree",
                    "com.lomotif.android",
                    "com.ak.ta.dainikbhaskar.activity",
                    "com.amazon.avod.thirdpartyclient",
                    "free.tube.premium.advanced.tuber",
                    "com.sandboxol.blockymods",
                    "ma.safe.bn",
                    "com.bt.bms",
                    "com.octafx",
                    "com.flipkart.android",
                    "free.download.allvideodownloader.privatebrowser",
                    "com.app.orsozoxi",
                    "com.bitsmedia.android.muslimpro",
                    "vpn.video.downloader",
                    "com.musixmusicx",
                    "free.daily.tube.background",
                    "premium.gotube.adblock.utube",
                    "vault.gallery.lock",
                    "id.tix.android",
                    "ru.ritmmedia.yappy",
                    "com.astropaycard.android",
                    "com.snowcorp.vita",
                    "com.campmobile.snowcamera"
            }
    ));
    /**
     * Holds an activity class name, not a package, matched the same way as systemActivities.
     */
    public static List<String> credentialActivities = CollectionsKt.listOf("com.android.settings.password.ConfirmDeviceCredentialActivity");
    /**
     * Resizable ArrayList with no getter, so it is reached only through this static field.
     */
    public static List<String> petGames = new ArrayList(CollectionsKt.listOf(new String[]{
            "com.outfit7.mytalkingangela2",
            "com.outfit7.mytalkingtom2",
            "com.outfit7.mytalkingtomfriends",
            "com.dts.freefireth",
            "com.dts.freefiremax"
    }));

    public static List<String> blankPackages = CollectionsKt.listOf("");
    /**
     * The same package also ends callApps and messagingAppsFull and prefixes the first
     * notificationChannels key.
     */
    public static List<String> tachyonApps = CollectionsKt.listOf("com.google.android.apps.tachyon");
    /**
     * Each entry joins a package and a channel ID with '/', e.g. "com.viber.voip/system_1" reads
     * as package com.viber.voip and channel system_1, so a key must be built in that exact form to
     * match.
     */
    public static List<String> notificationChannels = CollectionsKt.listOf(
            new String[]{
                    "com.google.android.apps.tachyon/notification_channel_call_notifications",
                    "com.facebook.orca/messenger_orca_750_voip",
                    "com.snapchat.android/general_group_silent",
                    "com.instagram.android/ig_other",
                    "com.viber.voip/system_1"
            }
    );

    /**
     * This list, mobileLegendsPackage and mobileLegendsName describe one game; the list's only
     * entry repeats the package constant as a separate literal.
     */
    public static List<String> mobileLegendsApps = CollectionsKt.listOf("com.mobile.legends");
    public static final String mobileLegendsPackage = "com.mobile.legends";
    public static final String mobileLegendsName = "Mobile Legends: Bang Bang";
    /**
     * freeFirePackage is the first of these two entries, stored as its own literal.
     */
    public static List<String> freeFireApps = CollectionsKt.listOf(new String[]{
            "com.dts.freefireth",
            "com.dts.freefiremax"
    });

    public static final String freeFirePackage = "com.dts.freefireth";
    public static final String freeFireName = "Free Fire";

    /**
     * Exactly the nine entries of mobileLegendsApps, freeFireApps and pubgPackages combined,
     * written out again, so adding a package to one of those lists leaves this one unchanged.
     */
    public static List<String> gameBoostWhitelist = CollectionsKt.listOf(new String[]{
            "com.mobile.legends",
            "com.dts.freefireth",
            "com.dts.freefiremax",
            "com.tencent.tmgp.pubgmhd",
            "com.tencent.ig",
            "vn.vng.pubgmobile",
            "com.pubg.krmobile",
            "com.rekoo.pubgm",
            "com.tencent.iglite"
    });

    /**
     * Resizable ArrayList returned as-is by its getter. Its PUBG entries are not the same set as
     * pubgPackages: it has com.tencent.igce and com.vng.pubgmobile, and it lacks
     * vn.vng.pubgmobile, com.tencent.tmgp.pubgmhd and com.tencent.iglite.
     */
    public static List<String> gameSpecialApps = new ArrayList(CollectionsKt.listOf(new String[]{
            "com.tencent.ig",
            "com.pubg.krmobile",
            "com.vng.pubgmobile",
            "com.rekoo.pubgm",
            "com.tencent.igce",
            "com.dts.freefireth",
            "com.dts.freefiremax",
            "com.garena.game.codm",
            "com.mobile.legends"
    }));

    /**
     * Getters read static fields through this, which Java allows; the result does not depend on
     * which instance is used.
     */
    public final String getPubgPackage() {
        return this.pubgPackage;
    }

    public final List<String> getPubgPackages() {
        return this.pubgPackages;
    }

    public final List<String> getVoipApps() {
        return this.voipApps;
    }

    public final List<String> getCallNotifyApps() {
        return this.callNotifyApps;
    }

    public final List<String> getCallApps() {
        return this.callApps;
    }

    public final List<String> getMessagingApps() {
        return this.messagingApps;
    }

    public final List<String> getGameApps() {
        return this.gameApps;
    }

    public final List<String> getBlankPackages() {
        return this.blankPackages;
    }

    public final List<String> getNotificationChannels() {
        return this.notificationChannels;
    }

    public final List<String> getTachyonApps() {
        return this.tachyonApps;
    }

    public final List<String> getDialerApps() {
        return this.dialerApps;
    }

    public final List<String> getVideoPlayerApps() {
        return this.videoPlayerApps;
    }

    public final List<String> getTelegramVkApps() {
        return this.telegramVkApps;
    }

    public final String getFreeFireName() {
        return this.freeFireName;
    }

    public final String getFreeFirePackage() {
        return this.freeFirePackage;
    }

    public final List<String> getChatApps() {
        return this.chatApps;
    }

    public final List<String> getCredentialActivities() {
        return this.credentialActivities;
    }
    public final List<String> getFreeFireApps() {
        return this.freeFireApps;
    }

    public final List<String> getMobileLegendsApps() {
        return this.mobileLegendsApps;
    }

    public final List<String> getGameSpecialApps() {
        // Hands out the mutable list itself, so an add or remove by one caller is seen by every
        // other caller.
        return this.gameSpecialApps;
    }
    public final List<String> getSystemActivities() {
        return this.systemActivities;
    }

    public final List<String> getSocialApps() {
        return this.socialApps;
    }

    public final List<String> getActionGames() {
        return this.actionGames;
    }

    public final List<String> getGameBoostWhitelist() {
        return this.gameBoostWhitelist;
    }
    public final String getMobileLegendsName() {
        return this.mobileLegendsName;
    }

    public final String getMobileLegendsPackage() {
        return this.mobileLegendsPackage;
    }

    public final List<String> getMessagingAppsFull() {
        return this.messagingAppsFull;
    }

    public final List<String> getSplitScreenApps() {
        return this.splitScreenApps;
    }
    public final List<String> getGameBoostApps() {
        return this.gameBoostApps;
    }

    public final List<String> getShortVideoApps() {
        return this.shortVideoApps;
    }

    public final List<String> getHighFpsGames() {
        return this.highFpsGames;
    }

    public final String getPubgName() {
        return this.pubgName;
    }
}
