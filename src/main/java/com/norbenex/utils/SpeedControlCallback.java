package com.norbenex.utils;

// Only a field type here: FrameActivity declares a callback but never uses it.
public class SpeedControlCallback {
}
