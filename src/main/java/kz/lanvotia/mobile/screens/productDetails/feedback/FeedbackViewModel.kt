/*
 * Backs the product review screens. It loads reviews for a SKU one page at a time under the
 * current filter and adds each page to a list that is posted to `reviews`. It also loads the
 * user's own feedbacks, a single feedback and a summary text, and it submits new feedback.
 * Reactions share the fields `reactingFeedbackId` and `pendingReaction`.
 * `checkAuthAndSendReaction` fills these fields before it checks the token, and `sendReaction`
 * clears them only after the server accepts the reaction. Until then, every successful page load
 * tries again to send the reaction that is still pending.
 */
package kz.lanvotia.mobile.screens.productDetails.feedback

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ImageFiles
import app.feedback.adapter.FeedbackSections
import app.feedback.adapter.FeedbackUi
import app.feedback.adapter.groupByStatus
import app.feedback.adapter.toAdapterItem
import app.feedback.adapter.toFeedbackState
import app.feedback.base.FeedbackItems
import app.orders.data.FeedbackDataStoreHolder
import app.orders.data.FeedbackRepositoryHolder
import app.orders.data.FeedbackSubmitUseCase
import app.orders.data.FeedbacksCleanupUseCase
import app.orders.data.FeedbacksFetcher
import app.orders.data.FeedbacksLoadUseCase
import app.orders.data.FeedbacksRepositoryHolder
import app.orders.data.FeedbacksSyncUseCase
import event.Event2
import filters.FeedbackFilter
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import media.result.MediaResult
import network.AppSettingsStore
import network.Languages
import result.ApiResult
import result.HostUtils
import result.Result2
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.productdetails.Variants
import kz.lanvotia.mobile.domain.model.CreateFeedbackBody
import kz.lanvotia.mobile.domain.model.FeedbackReactionResponse
import kz.lanvotia.mobile.domain.model.FeedbackReactionType
import kz.lanvotia.mobile.domain.usecase.CreateFeedbackUseCase
import kz.lanvotia.mobile.screens.productDetails.adapter.FeedbackAdapterItem
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.isImage
import kz.lanvotia.mobile.screens.profile.userProfile.feedback.isVideo
import java.io.File

class FeedbackViewModel(
	private val getFeedbacksBySkuUseCase: FeedbacksFetcher,
	private val reactFeedbackUseCase: FeedbacksCleanupUseCase,
	private val deleteFeedbackReactionUseCase: FeedbacksRepositoryHolder,
	getMyFeedbackUseCase: FeedbackSubmitUseCase,
	private val getAllMyFeedbackUseCase: FeedbacksSyncUseCase,
	private val getFeedbackByIdUseCase: FeedbacksLoadUseCase,
	private val createFeedbackUseCase: CreateFeedbackUseCase,
	hideFeedbacksUseCase: FeedbackDataStoreHolder,
	private val getFeedbackSummaryUseCase: FeedbackRepositoryHolder,
	private val sessionManager: SessionManager,
	private val appInfoDataSource: AppSettingsStore,
	private val context: Context,
) : ViewModel() {

	/**
	 * Holds the attached media URIs. `itemsFlow` maps each new value of this list into grid items.
	 */
	internal val itemsState = MutableStateFlow<PersistentList<Uri>>(
		persistentListOf(),
	)

	/**
	 * Keeps the order of the URIs: a video becomes `MediaCaptured` and an image becomes
	 * `MediaPicked`, and any other URI is dropped. The video test runs first. For example, 5
	 * images and no video give 5 picked items plus the empty slot, while 5 images and 1 video give
	 * 6 items and no slot.
	 */
	val itemsFlow: Flow<FeedbackItems> = itemsState.map { uris ->
		val imagesUri = uris.filter { image -> image.isImage(context) }
		val imagesCount = imagesUri.count()

		val videoUri = uris.filter { video -> video.isVideo(context) }
		val videosCount = videoUri.count()

		val allUris = arrayListOf<MediaResult>()
		uris.forEach { uri ->
			if (uri.isVideo(context)) {
				allUris.add(MediaResult.MediaCaptured(uri))
			} else if (uri.isImage(context)) {
				allUris.add(MediaResult.MediaPicked(uri))
			}
		}

		// Append an empty item while fewer than 5 images or no video are attached
		if (imagesCount < 5 || videosCount < 1) {
			allUris.add(MediaResult.MediaResultEmpty)
		}

		FeedbackItems(allUris.toPersistentList())
	}

	private var isFirstLoad = true
	private var feedbacksJob: Job? = null
	private var reactionJob: Job? = null
	/**
	 * Next page to request. When it is 1, the next successful load replaces the list instead of
	 * adding to it.
	 */
	var pageNumber = 1
	var filterType: FeedbackType = FeedbackType.FEEDBACK_TITLE_ALL
	/**
	 * The feedback targeted by the latest reaction and that reaction. Both stay set until the set
	 * or delete request succeeds, so a reaction made while logged out is not lost.
	 */
	private var reactingFeedbackId: String? = null
	private var pendingReaction: FeedbackReactionType? = null

	/**
	 * Reviews gathered over all loaded pages. Each post to `reviews` carries this whole list.
	 */
	private var items: PersistentList<FeedbackAdapterItem> = persistentListOf()
	private val reviewsData = MutableLiveData<FeedbackUi>()
	val reviews: MutableLiveData<FeedbackUi> = reviewsData

	private val myFeedbacksState = MutableLiveData<Result2<FeedbackSections>>(
		Result2.Loading(null),
	)
	val myFeedbacks = myFeedbacksState

	private val singleFeedbackData = MutableLiveData<Event2<FeedbackAdapterItem>>()
	val singleFeedback = singleFeedbackData

	private val reactionResultData = MutableLiveData<Event2<Pair<String, FeedbackReactionResponse>>>()
	val reactionResult = reactionResultData

	private val feedbackCreatedData = MutableLiveData<Event2<Boolean>>()
	val feedbackCreated = feedbackCreatedData

	private val authRequiredData = MutableLiveData<Event2<Unit>>()
	val authRequired = authRequiredData

	private val summaryTextData = MutableLiveData<Event2<String>>()
	val summaryText = summaryTextData

	internal val searchTextState = MutableStateFlow<String?>(null)

	val searchText = searchTextState.asStateFlow()

	internal var pendingPhotoUri: Uri? = null
	internal var pendingVideoUri: Uri? = null

	/**
	 * Stores the target and the new reaction before the token check, so an unauthorized tap stays
	 * pending. `reaction` is the reaction already applied, and `sendReaction` deletes it when it
	 * equals the new one.
	 */
	fun checkAuthAndSendReaction(
		feedBackId: String,
		newReaction: FeedbackReactionType,
		reaction: FeedbackReactionType?,
	) {
		reactingFeedbackId = feedBackId
		pendingReaction = newReaction

		viewModelScope.launch {
			val accessToken = sessionManager.fetchAccessToken()
			val isAuthorized = accessToken.isNotEmpty()
			if (!isAuthorized) {
				authRequiredData.postValue(Event2(Unit))
				return@launch
			}
			sendReaction(reaction)
		}
	}

	/**
	 * Posts true on `Failure`... rather: posts true on `ApiResult.Success` and false on
	 * `ApiResult.Failure`. Any other result type posts nothing.
	 */
	fun createFeedback(
		id: String,
		photos: ArrayList<File>,
		videos: ArrayList<File>,
		feedbackBody: CreateFeedbackBody,
	) {
		viewModelScope.launch {
			val result = createFeedbackUseCase.createFeedback(id, photos, videos, feedbackBody)
			if (result is ApiResult.Success) {
				feedbackCreatedData.postValue(Event2(true))
			}
			if (result is ApiResult.Failure) {
				feedbackCreatedData.postValue(Event2(false))
			}
		}
	}

	/**
	 * Only a successful result changes the state. On failure, observers keep the initial `Loading`
	 * value.
	 */
	fun getAllFeedbacks() {
		viewModelScope.launch {
			val result = getAllMyFeedbackUseCase.feedbacksRepository.getMyFeedbacks()
			if (result is ApiResult.Success) {
				val data = result.value
				val sections = data.groupByStatus()
				myFeedbacksState.postValue(Result2.Success(sections))
			}
		}
	}

	/**
	 * The item is built with no variants and with the host for the current session environment. A
	 * failed call posts nothing.
	 */
	fun getFeedbackById(feedbackId: String) {
		viewModelScope.launch {
			val result = getFeedbackByIdUseCase.feedbacksRepository.getReview(feedbackId)
			if (result is ApiResult.Success) {
				val feedback = result.value
				singleFeedbackData.postValue(
					Event2(
						toAdapterItem(
							feedback,
							null,
							HostUtils.getHost(
								sessionManager.getEnvironment(),
							),
						),
					),
				)
			}
		}
	}

	/** Loads the first page once per view model: a screen recreated over it keeps the reviews it has. */
	fun initLoadIfNeeded(sku: String, variants: Variants?) {
		if (!isFirstLoad) return
		isFirstLoad = false
		getFeedbacks(sku, pageNumber, variants)
	}

	/**
	 * Starts two separate coroutines. The summary text is fetched only when the app language is
	 * Russian, and the page load does not wait for it.
	 */
	fun getFeedbacks(sku: String, page: Int, variants: Variants?) {
		viewModelScope.launch {
			val language = appInfoDataSource.getLanguage()
			if (language.code != Languages.RU.code) {
				return@launch
			}

			val result = getFeedbackSummaryUseCase.feedbackRepository.getFeedbackText(sku)
			if (result is ApiResult.Success) {
				summaryTextData.setValue(Event2(result.value))
			}
		}
		// A new filter object is made on each call, so flags from an earlier filter never carry
		// over.
		val query = FeedbackFilter()
		// Cancels a page load that is still running, so only the latest request can update the
		// list and `pageNumber`.
		val isLoading = feedbacksJob?.isActive ?: false

		if (isLoading) {
			feedbacksJob?.cancel()
		}

		feedbacksJob = viewModelScope.launch {
			// All, useful and new map to the same `all` flag, and the photo filter sets `newest`.
			when (filterType) {
				FeedbackType.FEEDBACK_TITLE_ALL,
				FeedbackType.FEEDBACK_TITLE_USEFUL,
				FeedbackType.FEEDBACK_TITLE_NEW,
				-> query.all = true

				FeedbackType.FEEDBACK_TITLE_WITH_PHOTO -> query.newest = true
				FeedbackType.FEEDBACK_TITLE_POSITIVE -> query.positive = true
				FeedbackType.FEEDBACK_TITLE_NEGATIVE -> query.negative = true
			}

			val result = getFeedbacksBySkuUseCase.fetchFeedbacks(
				id = sku,
				page = page,
				filter = query,
			)
			val state = toFeedbackState(
				variants = variants,
				feedbackResponse = result,
				baseUrl = HostUtils.getHost(sessionManager.getEnvironment()),
				positiveRate = null,
			)
			// A null state posts nothing and leaves `pageNumber` unchanged, so the next call asks
			// for the same page again.
			if (state != null) {
				val feedback = state.value
				// The choice rests on the `pageNumber` field, not on `page`. For example, with
				// `pageNumber` at 1 the list becomes exactly this page's reviews and `pageNumber`
				// becomes 2. The next load then adds its reviews to the end.
				if (pageNumber != 1) {
					items = items.addAll(feedback.review)
				} else {
					items = persistentListOf()
					items = items.addAll(feedback.review)
				}
				pageNumber += 1

				reviewsData.postValue(
					FeedbackUi(
						count = feedback.count,
						rating = feedback.rating,
						review = items,
						positiveReviewsRate = feedback.positiveReviewsRate,
					),
				)

				// Retries any pending reaction once the list has loaded. Passing null means the
				// pending reaction is always set, never deleted.
				sendReaction(null)
			}
		}
	}

	/**
	 * Asks `ImageFiles` to clear the photos and videos stored for this context, and forgets the
	 * capture URIs.
	 */
	override fun onCleared() {
		super.onCleared()
		ImageFiles.clearPhotos(context)
		ImageFiles.clearVideos(context)
		pendingVideoUri = null
		pendingPhotoUri = null
	}

	/**
	 * Returns at once when nothing is pending. If `type` equals the pending reaction, the reaction
	 * is deleted, otherwise it is set. Only a successful response clears the pending fields, so a
	 * failure leaves the reaction to be retried on the next page load.
	 */
	fun sendReaction(type: FeedbackReactionType?) {
		val feedBackId = reactingFeedbackId ?: ""

		val reaction = pendingReaction
		reaction ?: return

		if (reaction == type) {
			viewModelScope.launch {
				val result = deleteFeedbackReactionUseCase.feedbacksRepository.deleteReaction(
					feedbackId = feedBackId,
				)
				if (result is ApiResult.Success) {
					val response = result.value
					reactionResultData.postValue(Event2(feedBackId to response))
					reactingFeedbackId = null
					pendingReaction = null
				}
			}
		} else {
			// While a set request is running, a second set call is dropped instead of queued. The
			// delete branch has no such guard.
			val isLoading = reactionJob?.isActive ?: false
			if (!isLoading) {
				reactionJob = viewModelScope.launch {
					val result = reactFeedbackUseCase.feedbacksRepository.setReaction(feedBackId, reaction)
					if (result is ApiResult.Success) {
						val response = result.value
						reactionResultData.postValue(Event2(feedBackId to response))
						reactingFeedbackId = null
						pendingReaction = null
					}
				}
			}
		}
	}

	/**
	 * Observers read this value through the read-only `searchText`.
	 */
	fun setSearchText(text: String) {
		searchTextState.value = text
	}
}
