package a9

// androidx.room.RoomSQLiteQuery under the renamed package that the code imports.
typealias RoomSQLiteQuery = androidx.room.RoomSQLiteQuery
