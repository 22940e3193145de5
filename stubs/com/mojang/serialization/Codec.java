// Stand-in.
package com.mojang.serialization;

public interface Codec<A> {
    /**
     * No encoding, unlike the library's LONG.
     */
    Codec<Long> LONG = new Codec<>() {};
}
