package fast.secure.light.browser.files.model

/**
 * Model holding a file's image and name
 */
class FileData(var fileImage: String?, var fileName: String) {


}
