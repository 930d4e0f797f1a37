/*
 * Holds only a static instance; AdClickListener reads its inherited config.
 */
package app.ads;

public class ExitAdManager extends AdManager
{
    public static ExitAdManager instance;
}
