// Stand-in for OkGo 3 (com.lzy.net:okgo, jcenter only, not served here): the cache policies. The app only
// uses NO_CACHE, and the stand-in caches nothing.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
