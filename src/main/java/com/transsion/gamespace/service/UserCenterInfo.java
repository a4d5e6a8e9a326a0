/*
 * One day's entry from getUserCenterData: the formatted date, game time in hours and traffic in
 * megabytes.
 */
package com.transsion.gamespace.service;

public class UserCenterInfo {
    private String date;
    private float gameTime;
    private long gameTraffic;

    public UserCenterInfo(String date, float gameTime, long gameTraffic) {
        this.date = date;
        this.gameTime = gameTime;
        this.gameTraffic = gameTraffic;
    }
}
