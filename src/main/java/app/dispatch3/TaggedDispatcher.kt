/*
 * Routes calls from many unrelated callback interfaces through one object, and the constructor's
 * kind picks each method's behaviour. Most methods switch on kind with an else branch, so any
 * unlisted kind falls into that branch; b, onEvent and the source-creating methods ignore kind.
 * Behaviours include returning a fixed or derived value from a list or cursor, parsing a rollout
 * assignment from JSON, and rebuilding rating and playback objects from a Bundle. In m, it
 * switches on guarded settings registration, interaction tracking and activity monitoring. The
 * only state held is kind, so calls need no particular order.
 */
package app.dispatch3

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.JsonReader

import androidx.media3.exoplayer.ExoPlaybackException

import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import io.sentry.Session
import io.sentry.d2_2

import java.util.concurrent.TimeUnit

import appsettings.AppSettingsFeature
import appsettings.AppSettingsListener
import components.DependencyContainer
import components.DependencyFactory
import components.RestrictedContainer
import core.SdkPreferences
import eventstore.SqlEventStore
import extraction.ExtractorProvider
import extraction.StreamExtractor
import factories.CollectorFactory
import functions.Mapper
import json.JsonParsing
import listeners.ListenerGroup
import monitoring.ActivityMonitor
import monitoring.PeriodicChecker
import reporting.ReportEvent
import reporting.Reporter
import rollouts.RolloutAssignment
import rollouts.RolloutVariant
import safety.CrashShield
import text.StringConcat
import tracking.InteractionTracker
import validation.Checks

class TaggedDispatcher(val kind: Int) : ListenerGroup.Event, Mapper, androidx.media3.common.d_2.a_2,
	CollectorFactory, ExtractorProvider, FeatureManager.a_2, SqlEventStore.QueryFunction,
	Reporter.Callback, JsonParsing.ObjectReader, io.sentry.util.d_2.a_2,
	d2_2.b_2, io.sentry.util.g_2.a_2, DependencyFactory {
	
	/**
	 * The event info and flag are dropped and only kind is kept, so these instances behave exactly
	 * like ones built with the primary constructor.
	 */
	constructor(
		kind: Int,
		eventInfo: PlayerEventListener.EventInfo,
		flag: Boolean
	) : this(kind)
	
	override fun a(
		o: Any?
	) {
		// Kind 17 expects one hint type and calls a(); every other kind expects the other hint
		// type and calls c(false), so a hint of the wrong type for the kind throws
		// ClassCastException.
		when (kind) {
			
			17 -> (o as io.sentry.hints.i_2)
				.a()
			
			else -> (o as io.sentry.hints.m_2)
				.c(false)
		}
	}
	
	override fun apply(
		o: Any?
	): Any? = when (kind) {
		
		// Kind 0 ignores its input and always yields TRUE.
		0 -> java.lang.Boolean.TRUE
		
		// Kind 1 answers whether the list holds at least one TRUE; FALSE or null elements do not
		// count.
		1 -> (o as List<*>)
			.contains(java.lang.Boolean.TRUE)
		
		else -> {
			
			// Other kinds read the first column of the next cursor row as a long, e.g. a row
			// holding 42 yields 42, while an empty cursor yields 0L, the same as a row holding 0.
			val cursor = o as Cursor
			
			if ( cursor.moveToNext () )
				cursor.getLong (0)
			else 0L
		}
	}
	
	override fun b(
		session: Session
	) = Unit
	
	/**
	 * Each call returns a new zero-length array, so no extractor is offered for any URI.
	 */
	fun emptySources(): Array<StreamExtractor> = arrayOf()
	
	override fun createMediaSources(
		uri: Uri,
		map: Map<*, *>
	): Array<StreamExtractor> = emptySources()
	
	override fun create(
		container: DependencyContainer
	): Any? = if (kind == 0)
		UiExecutor.INSTANCE
		else FirebaseSessionsRegistrar
			.c(container as RestrictedContainer)
	
	override fun onEvent(event: ReportEvent) { }
	
	override fun readFromJson(
		reader: JsonReader
	): Any? {
		
		// Kind 15 parses one rollout-assignment object by hand; every other kind hands the whole
		// reader to readAssignments.
		return when (kind) {
			
			15 -> {
				
				val builder = RolloutAssignment
					.Builder ()
				
				reader.beginObject ()
				
				// Keys may come in any order, and unknown keys are skipped so the reader stays
				// aligned on the next name.
				while ( reader.hasNext () ) {
					
					when ( reader.nextName () ) {
						
						"parameterKey" ->
							builder.parameterKey =
								reader.nextString()
									?: throw NullPointerException("Null parameterKey")
						
						"templateVersion" -> {
							builder.templateVersion =
								reader.nextLong()
							// Setting the lowest bit of presentFields marks that templateVersion
							// was read.
							builder.presentFields =
								builder.presentFields or 1
						}
						
						"rolloutVariant" -> {
							
							// The nested variant object is consumed fully, through endObject,
							// before the outer loop asks for the next name.
							reader.beginObject ()
							
							var rolloutId: String? = null
							var variantId: String? = null
							
							while ( reader.hasNext () ) {
								when ( reader.nextName () ) {
									"variantId" ->
										variantId =
											reader.nextString()
												?: throw NullPointerException("Null variantId")
									
									"rolloutId" ->
										rolloutId =
											reader.nextString()
												?: throw NullPointerException("Null rolloutId")
									
									else -> reader.skipValue()
								}
							}
							
							reader.endObject()
							
							// Both ids are required, e.g. an object with only rolloutId throws
							// with the missing list " variantId", and one with neither lists "
							// rolloutId variantId".
							if (rolloutId == null || variantId == null) {
								
								val missing = StringBuilder()
								
								if (rolloutId == null) {
									missing.append(" rolloutId")
								}
								if (variantId == null) {
									missing.append(" variantId")
								}
								
								throw IllegalStateException(
									StringConcat.join("Missing required properties:", missing)
								)
							}
							
							builder.rolloutVariant = RolloutVariant(
								rolloutId,
								variantId
							)
						}
						
						"parameterValue" ->
							builder.parameterValue =
								reader.nextString()
									?: throw NullPointerException("Null parameterValue")
						
						else -> reader.skipValue()
					}
				}
				
				// build() runs only after the whole outer object has been consumed.
				reader.endObject ()
				builder.build ()
			}
			
			else -> JsonParsing.readAssignments(reader)
		}
	}
	
	override fun invoke(
		o: Any?
	) =
		when (kind) {
			
			// Kind 0 fires both loading callbacks, onLoadingChanged first; every other kind calls
			// only onToggleChanged.
			0 -> (o as PlayerEventListener).run {
				onLoadingChanged()
				onIsLoadingChanged()
			}
			
			else -> (o as PlayerEventListener) .onToggleChanged ()
		}
	
	override fun j(
		bundle: Bundle
	): androidx.media3.common.d_2 = when (kind) {
		
		// Kind 3 rebuilds the object from five bundle entries, each falling back to its own
		// default when its key is absent.
		3 -> androidx.media3.common.k_2.e_2 (
			bundle.getLong (
				androidx.media3.common.k_2.e_2.g,
				-9223372036854775807L
			),
			bundle.getLong (
				androidx.media3.common.k_2.e_2.h,
				-9223372036854775807L
			),
			bundle
				.getLong (
					androidx.media3.common.k_2.e_2.i,
					-9223372036854775807L
				),
			bundle
				.getFloat (
					androidx.media3.common.k_2.e_2.j,
					-3.4028235E38f
				),
			bundle
				.getFloat (
					androidx.media3.common.k_2.e_2.k,
					-3.4028235E38f
				)
		)
		
		4 -> {
			
			// The stored type tag must equal 1; a missing tag reads as -1 and fails the check
			// before anything else is read.
			Checks.checkArgument(
				bundle.getInt(androidx.media3.common.p_2.a, -1) == 1
			)
			
			val percent = bundle
				.getFloat (
					androidx.media3.common.m_2.d,
					-1.0f
				)
			
			// A missing percent reads as -1.0f and selects the no-argument form; any stored value,
			// e.g. 42.5f, is passed through.
			if (percent == -1.0f)
				androidx.media3.common.m_2()
			else androidx.media3.common.m_2(percent)
		}
		
		5 -> {
			
			// Same tag check, but this kind expects 2.
			Checks.checkArgument(
				bundle.getInt(androidx.media3.common.p_2.a, -1) == 2
			)
			
			// A missing star count defaults to 5 and a missing rating reads -1.0f, which selects
			// the form without a rating; maxStars 5 with rating 3.0f uses the two-argument form.
			val maxStars = bundle
				.getInt (
					androidx.media3.common.q_2.e,
					5
				)
			
			val rating = bundle
				.getFloat (
					androidx.media3.common.q_2.f,
					-1.0f
				)
			
			if (rating == -1.0f)
				androidx.media3.common.q_2(maxStars)
			else androidx.media3.common.q_2(maxStars, rating)
		}
		
		else -> ExoPlaybackException (
			bundle
		)
	}
	
	override fun createMetricsCollector(): Any
		= io.sentry.metrics.d_2()
	
	/**
	 * Kind 10 acts only on enable, kind 11 writes the tracking flag both ways, and any other kind
	 * acts only on enable and does nothing when disabled.
	 */
	override fun m(enabled: Boolean) {
		
		when ( kind ) {
			
			10 ->
				if ( enabled ) {
					// Each guarded block skips work when its feature is disabled and passes any
					// throwable to handleThrowable instead of letting it leave m.
					if (!CrashShield.isDisabled(AppSettingsFeature::class.java)) {
						try {
							// The listener is added before c() runs, so it is already registered
							// during that call.
							FetchedAppSettingsManager.f.add(AppSettingsListener())
							FetchedAppSettingsManager.c()
						} catch (e: Throwable) {
							CrashShield.handleThrowable(AppSettingsFeature::class.java, e)
						}
					}
				}
			
			11 -> {
				
				if ( enabled ) {
					if (!CrashShield.isDisabled(InteractionTracker::class.java)) {
						try {
							InteractionTracker.enabled.set(true)
						} catch (e: Throwable) {
							CrashShield.handleThrowable(InteractionTracker::class.java, e)
						}
					}
				} else {
					if (!CrashShield.isDisabled(InteractionTracker::class.java)) {
						try {
							InteractionTracker.enabled.set(false)
						} catch (e: Throwable) {
							CrashShield.handleThrowable(InteractionTracker::class.java, e)
						}
					}
				}
			}
			
			else ->
			if ( enabled ) {
				// Locking on the class serializes enables across every dispatcher instance, not
				// just this one.
				synchronized(ActivityMonitor::class.java) {
					if (!CrashShield.isDisabled(ActivityMonitor::class.java)) {
						try {
							// Only the first enable starts tracking and the periodic check
							if (!ActivityMonitor.initialized.getAndSet(true)) {
								// Tracking starts only when preferences allow it, but the periodic
								// check is scheduled either way.
								if (SdkPreferences.isMonitoringEnabled()) {
									ActivityMonitor.startTracking()
								}
								if (!CrashShield.isDisabled(PeriodicChecker::class.java)) {
									try {
										// Runs checkTask at once and then every 500 ms on the
										// shared executor; nothing here cancels it.
										PeriodicChecker.executor.scheduleAtFixedRate(
											PeriodicChecker.checkTask,
											0L,
											500L,
											TimeUnit.MILLISECONDS
										)
									} catch (e: Throwable) {
										// A scheduling failure is recorded against PeriodicChecker
										// only, so initialized stays set and later enables do not
										// retry.
										CrashShield.handleThrowable(PeriodicChecker::class.java, e)
									}
								}
							}
						} catch (e: Throwable) {
							CrashShield.handleThrowable(ActivityMonitor::class.java, e)
						}
					}
				}
			}
		}
	}
	
}
