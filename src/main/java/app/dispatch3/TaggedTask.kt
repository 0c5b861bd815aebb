/*
 * Pairs two constructor-supplied objects, primary and secondary, with a kind so one instance can
 * serve several callback interfaces. Most methods cast primary and secondary to the types they
 * need and throw ClassCastException on a mismatch; only invoke reads kind. Paths include picking a
 * caption or plain extractor for a format, starting interaction tracking once, forwarding
 * completers, messages and hints, and reading one byte. The longest path loads a batch of stored
 * events, tops it up from other priorities and merges in their metadata rows.
 */
package app.dispatch3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.datatransport.Priority
import com.belritix.OnMessageListener
import com.belritix.SDK
import com.belritix.sdk.data.models.dto.notification.NotificationData
import com.rees46.sdk.REES46

import java.util.concurrent.atomic.AtomicInteger

import async.PendingResult
import captions.CaptionExtractor
import captions.CaptionParserFactory
import core.SdkContext
import core.SdkPreferences
import eventstore.SimpleStoredEvent
import eventstore.SqlEventStore
import eventstore.StoredEvent
import extraction.ExtractorProvider
import extraction.StreamExtractor
import listeners.ListenerGroup
import runnables.TaggedRunnable
import safety.CrashShield
import app.tasks2.TaskRunnable
import tracking.InteractionTracker
import tracking.TrackingSettings
import transport.DeliveryContext

class TaggedTask(
	val kind: Int,
	val primary: Any?,
	val secondary: Any?
)
	: ListenerGroup.Event, ExtractorProvider,
	CallbackToFutureAdapter.b_2, TrackingSettings.Listener, SqlEventStore.QueryFunction, OnMessageListener,
	io.sentry.util.d_2.a_2,
	io.sentry.instrumentation.file.a_2.a_3 {
	
	fun createSources(): Array<StreamExtractor> {
		
		val b = primary as CaptionParserFactory
		val c = secondary as androidx.media3.common.h_2
		
		// The array always has exactly one element: a caption extractor when the factory supports
		// the format, otherwise the other source wrapping the same format.
		return arrayOf(
			if (b.supports(c))
				CaptionExtractor(
					b.create(c),
					c
				) else
				androidx.media3.exoplayer.source.d_2.b_2(c)
		)
	}
	
	override fun createMediaSources(
		uri: Uri,
		map: Map<*, *>
	) = createSources()
	
	/**
	 * Tracking starts only when the task exists with tracking on and the stored setting is
	 * enabled; a null task or a preferences failure leaves it off.
	 */
	override fun initForApp() {
		
		val taskRunnable = primary as TaskRunnable?
		val c = secondary as String?
		
		if (!CrashShield.isDisabled(InteractionTracker::class.java)) {
			try {
				
				// Stays false when preferences are disabled or loading them throws.
				var settingEnabled = false
				
				val shouldMonitorBrowse =
					taskRunnable != null && taskRunnable.trackingEnabled
				
				if (!CrashShield.isDisabled(SdkPreferences::class.java)) {
					try {
						SdkPreferences.INSTANCE.ensureLoaded()
						settingEnabled = SdkPreferences.trackingSetting.isEnabled()
					} catch (e: Throwable) {
						CrashShield.handleThrowable(SdkPreferences::class.java, e)
					}
				}
				
				if (
					shouldMonitorBrowse
					&& settingEnabled
				) {
					val tracker = InteractionTracker.INSTANCE
					
					if (!CrashShield.isDisabled(tracker)) {
						try {
							// The started flag limits the queued work to the first call that gets
							// here; later calls do nothing.
							if (!InteractionTracker.started) {
								InteractionTracker.started = true
								
								// The work runs on the SDK executor with secondary as its argument
								// and kind 14.
								SdkContext
									.executor()
									.execute(TaggedRunnable(c, 14))
							}
						} catch (e: Throwable) {
							CrashShield.handleThrowable(tracker, e)
						}
					}
				}
			} catch (e: Throwable) {
				CrashShield.handleThrowable(InteractionTracker::class.java, e)
			}
		}
	}
	
	override fun f(
		completer: CallbackToFutureAdapter.a_2
	): Any? {
		
		val deferred = primary as PendingResult
		val c = secondary
		
		androidx.privacysandbox.ads.adservices.java.internal.a_2.a(
			deferred, c, completer
		)
		
		// Secondary is returned unchanged after the helper receives it along with the pending
		// result and the completer.
		return c
	}
	
	
	override fun call(): Any? {
		
		val stream = primary as io.sentry.instrumentation.file.f_2
		
		// The raw read value, including -1, is always stored in the counter before the result is
		// chosen.
		val c = secondary as AtomicInteger
		
		val read =
			stream
				.a.read()
		
		c.set(read)
		
		// Any value other than -1 yields 1; -1 yields 0.
		return if (read != -1) 1 else 0
	}
	
	
	/**
	 * Kinds 0, 1 and 2 report keys loaded, restored and removed; any other kind reports the
	 * session released.
	 */
	override fun invoke(
		o: Any?
	) = when (kind) {
		
		0 ->
			(o as PlayerEventListener)
				.onDrmKeysLoaded()
		
		1 ->
			(o as PlayerEventListener)
				.onDrmKeysRestored()
		
		2 ->
			(o as PlayerEventListener)
				.onDrmKeysRemoved()
		
		else ->
			(o as PlayerEventListener)
				.onDrmSessionReleased()
	}
	
	override fun onMessage(
		data: NotificationData
	) {
		REES46.Companion.a(
			primary as SDK,
			secondary as Context,
			data
		)
	}
	
	override fun a(
		o: Any?
	) {
		io.sentry.transport.b_2.b_3
			.a(
				primary as io.sentry.transport.b_2.b_3,
				secondary as io.sentry.transport.n_2,
				o as io.sentry.hints.m_2
			)
	}
	
	override fun apply(
		o: Any?
	): Any? {
		
		val b = primary as SqlEventStore
		
		val someEvents = secondary as DeliveryContext
		
		val db = o as SQLiteDatabase
		
		// The first load takes up to the full batch size from the requested priority, and its list
		// is the one later grown and returned.
		val events = b
			.loadEvents(
				db,
				someEvents,
				b.config.loadBatchSize()
			)
	
		
		// We didn't get enough events from the requested
		// priority. Also, grab events from other priorities
		// such that we get either batchSize number of events
		// or we've depleted all the events from lowest priority
		// to highest priority.
		
		for (
			priority in
			Priority.values()
		) {
			
			if (
				priority !=
				someEvents.priority()
			) {
				
				// Each other priority is asked only for the remaining room, e.g. a batch size of
				// 100 with 70 loaded asks for 30.
				val batchSize =
					b.config
						.loadBatchSize() -
						events.size
				
				if (batchSize <= 0) {
					break
				}
				
				val moreEvents = b.loadEvents(
					db,
					someEvents
						.withPriority(priority),
					batchSize
				)
				
				events.addAll(moreEvents)
			}
		}
		
		val metaList = HashMap<Any?, Any?>()
		
		// Builds an IN clause over the loaded ids, e.g. ids 3, 7 and 9 give event_id IN (3,7,9),
		// with commas only between ids.
		val stringBuilder = StringBuilder(
			"event_id IN ("
		)
		
		run {
			
			var i = 0
			
			while (i < events.size) {
				stringBuilder.append(
					(events[i] as StoredEvent)
						.id()
				)
				
				if (i < events.size - 1) {
					stringBuilder.append(',')
				}
				
				i++
			}
		}
		
		// Fills metaList with the metadata rows of the loaded events
		SqlEventStore.withCursor(
			db.query(
				"event_metadata",
				arrayOf("event_id", "name", "value"),
				stringBuilder
					.append(')')
					.toString(),
				null,
				null,
				null,
				null
			),
			androidx.camera.camera2.internal.i_2(metaList, 12)
		)
		
		val listIterator = events.listIterator()
		
		// Events without metadata rows stay as loaded; the others get every metadata entry added
		// to their payload and are replaced in place, keeping their id and transport context.
		while (listIterator.hasNext()) {
			
			val event = listIterator.next() as StoredEvent
			
			if (!metaList.containsKey(event.id())) {
				continue
			}
			
			val payloadBuilder = event
				.event()
				.toBuilder()
			
			@Suppress("UNCHECKED_CAST")
			for (metadata in metaList[event.id()] as Set<SqlEventStore.Metadata>) {
				payloadBuilder.addMetadata(metadata.key, metadata.value)
			}
			
			listIterator
				.set(
					SimpleStoredEvent(
						event.id(),
						event.transportContext(),
						payloadBuilder.build()
					)
				)
		}
		
		return events
	}
}
