/*
 * Hands the TopicsManager system service to PlatformTopicsProvider and overrides none of its
 * behaviour.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("NewApi", "ClassVerificationFailure")
class LegacyTopicsProvider constructor(context: Context) : PlatformTopicsProvider(context.getSystemService(TopicsManager::class.java))
