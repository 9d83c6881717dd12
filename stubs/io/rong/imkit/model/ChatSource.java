// Stand-in for RongCloud IMKit's tag of where a conversation screen was opened from.
package io.rong.imkit.model;

public enum ChatSource {
    OTHER
}
