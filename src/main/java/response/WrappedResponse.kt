package response

import kz.lanvotia.mobile.model.BaseResponse

/** An answer's body that is not a BaseResponse, held as one (TechnoApi's handleApiResponse). */
class WrappedResponse(val body: Any?) : BaseResponse()
