// Stand-in for Firebase's analytics connector type, implemented by b_2.
package com.google.firebase.analytics.connector;

public interface a_2 {
}
