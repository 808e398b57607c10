package com.facebook.ads;

/** Stand-in for Audience Network's AdError: why a load failed (here: no placement id). */
public class AdError {
}
