// Stand-in for Tencent MMKV's log levels (see MMKV.kt in this folder).
package com.tencent.mmkv

enum class MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }
