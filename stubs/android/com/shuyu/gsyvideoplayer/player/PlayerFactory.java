// Stand-in for GSY's PlayerFactory: every kernel plays through Android's MediaPlayer, so the choice is not kept.
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {

    private PlayerFactory() {
    }

    public static void setPlayManager(Class<?> manager) {
    }
}
