// Stand-in for GSY's exo kernel name, passed to PlayerFactory; playback goes through Android's MediaPlayer.
package com.shuyu.gsyvideoplayer.exo;

public class Exo2PlayerManager2 {
}
