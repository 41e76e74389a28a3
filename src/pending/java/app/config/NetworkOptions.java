/*
 * Declares read-only accessors for a set of network options, plus a nested callback interface. The
 * callback interface has a method for each kind of change, and some methods take extra level,
 * range, timeout, flag or config arguments.
 */
package app.config;

public interface NetworkOptions {
   int getRetryCount();

   int getPriority();

   boolean isCacheEnabled();

   boolean isLogEnabled();

   boolean isPreload();

   boolean isSecure();

   boolean isCompressed();

   boolean isDebug();

   /**
    * Every callback receives the options object first, so a receiver can read the current values
    * through the getters above.
    */
   public interface NetworkOptionsListener {
      void onRetryCount(NetworkOptions options);

      void onPriority(NetworkOptions options);

      void onCacheEnabled(NetworkOptions options);

      void onCacheEnabledWithValue(NetworkOptions options, int flag);

      void onCompress(NetworkOptions options);

      void onCompressWithLevel(NetworkOptions options, int level);

      void onCompressWithRange(NetworkOptions options, int minLevel, int maxLevel);

      void onCompressWithBounds(NetworkOptions options, int minLevel, int maxLevel, int defaultLevel);

      void onCompressWithTimeout(NetworkOptions options, long timeout);

      void onCompressWithTimeouts(NetworkOptions options, long timeout1, long timeout2);

      void onCompressWithConfig(NetworkOptions options, com.bykv.vk.openvk.zmn.zmn.zmn.zn.b_2 config);

      void onCompressWithFlag(NetworkOptions options, boolean enabled);

      void onSecure(NetworkOptions options);
   }
}
