package com.zalveno.araw;

public final class R {
    private R() {}
}
