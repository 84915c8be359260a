package com.google.b.d;

import com.google.b.b.a.h;
import com.google.b.b.u;

final class b extends u {

	// Turns a pending name token into the matching value token.
	@Override
    public void a(a reader) {
        // Instances of h handle the switch through their own o() and skip the peeked-code mapping
        // below.
        if(reader instanceof h) {
            ((h)reader).o();
            return;
        }

        int peeked = reader.i;
        // A zero i means no code is cached yet, so one is fetched first.
        if(peeked == 0) {
            peeked = a.access$1200(reader);
        }

        // Only 12, 13 and 14 are accepted; each maps to a fixed code, and any other code throws.
        if(peeked == 13) {
            reader.i = 9;
        }
        else if(peeked == 12) {
            reader.i = 8;
        }
        else if(peeked == 14) {
            reader.i = 10;
        }
        else {
            throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + reader.v() + " column " + reader.w() + " path " + reader.q());
        }

    }
}
