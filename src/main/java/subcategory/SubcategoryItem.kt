package subcategory

typealias SubcategoryItem = model.SubcategoryItem
