/*
 * show has an empty body, so calling it returns at once with no effect.
 */
package io.event.activity;

/**
 * Back on the full-screen ad: the ad stays up; only its image or its close image ends it.
 */
public class AdsHelper
{
    public static void show()
    {
    }
}
