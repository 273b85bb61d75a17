// Stand-in for Fast Android Networking (not served here): a request's priority. Every request of
// the stand-in runs on its own thread, so the priority changes nothing.
package com.androidnetworking.common;

public enum Priority {
    LOW
}
