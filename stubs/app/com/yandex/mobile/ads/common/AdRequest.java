/* Stand-in for the Yandex Mobile Ads SDK (not served here; ad services are not rebuilt): called members only, every load reports "no fill". */
package com.yandex.mobile.ads.common;

public class AdRequest {
    private final String age;

    private AdRequest(String age) {
        this.age = age;
    }

    public String getAge() {
        return age;
    }

    public static class Builder {
        private String age;

        public Builder setAge(String age) {
            this.age = age;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(age);
        }
    }
}
