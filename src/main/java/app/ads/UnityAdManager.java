/*
 * Holds only a static instance; UnityAdsListener calls its inherited startCooldown.
 */
package app.ads;

public class UnityAdManager extends AdManager
{
    public static UnityAdManager instance;
}
