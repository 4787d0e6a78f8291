package com.norbenex.utils;

// Only a field type here: FrameActivity declares a player and a PlayTask but never uses them.
public class MoviePlayer {

    public static class PlayTask {
    }
}
