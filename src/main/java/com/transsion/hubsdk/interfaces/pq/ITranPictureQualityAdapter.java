/*
 * Declares paired setters and getters for an int picture mode and an int gamma index.
 */
package com.transsion.hubsdk.interfaces.pq;

public interface ITranPictureQualityAdapter {

    void setPictureMode(int mode);

    int getPictureMode();

    void setGammaIndex(int index);

    int getGammaIndex();
}
