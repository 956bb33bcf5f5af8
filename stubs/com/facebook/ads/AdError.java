package com.facebook.ads;

// Stand-in for Facebook Audience Network's AdError.

public class AdError {
}
