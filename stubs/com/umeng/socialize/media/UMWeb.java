// Stand-in for UMeng share's web-link media (a share service; not served).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
