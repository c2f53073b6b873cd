// Stand-in for GSY's ijk kernel name, passed to PlayerFactory; playback goes through Android's MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
