/*
 * Keeps a changeable media type for the visual media picker, starting with images and videos.
 */
package app.result

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

class ActivityResultContractHolder {
    var defaultContract: PickVisualMedia.VisualMediaType = PickVisualMedia.ImageAndVideo
}
