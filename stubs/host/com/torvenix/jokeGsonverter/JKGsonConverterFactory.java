// Stand-in for a repackaged Gson converter library that no registry serves: it hands on to
// Retrofit's own GsonConverterFactory.
package com.torvenix.jokeGsonverter;

import retrofit2.converter.gson.GsonConverterFactory;

public final class JKGsonConverterFactory {

    private JKGsonConverterFactory() {
    }

    public static GsonConverterFactory create() {
        return GsonConverterFactory.create();
    }
}
