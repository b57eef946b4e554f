@file:JvmName("Wilayas")

package com.raldario.topiliV02.util

import android.content.Context
import com.raldario.topiliV02.model.IdNamePair
import com.raldario.topiliV02.model.IdNamePair2
import java.text.Normalizer

/*
 * Algeria's wilayas (key = official number, so wilaya n sits at index n - 1) and their communes
 * (code = wilaya number, id = rank in the wilaya, the chef-lieu first), read once from the app's
 * assets/wilayas.csv (wilaya_code;wilaya;commune).
 */
private var wilayas: List<IdNamePair2> = emptyList()
private var communes: Map<Int, List<IdNamePair>> = emptyMap()

fun loadWilayas(context: Context) {
    if (wilayas.isNotEmpty()) return
    val rows = context.assets.open("wilayas.csv").bufferedReader().readLines()
        .drop(1).filter { it.isNotBlank() }.map { it.split(';') }
    wilayas = rows.distinctBy { it[0] }.map { IdNamePair2(it[0].toInt(), it[1]) }
    communes = rows.groupBy { it[0].toInt() }
        .mapValues { (key, list) -> list.mapIndexed { i, row -> IdNamePair(key, i + 1, row[2]) } }
}

fun allWilayas(): List<IdNamePair2> = wilayas

fun communesOf(wilayaKey: Int): List<IdNamePair> = communes[wilayaKey] ?: emptyList()

/** The wilaya a geocoder's area name (e.g. "Alger", "Wilaya de Béjaïa") names, accents and case aside. */
fun findWilaya(name: String?): IdNamePair2? {
    val wanted = plain(name ?: return null)
    return wilayas.firstOrNull { plain(it.label) == wanted } ?: wilayas.firstOrNull { wanted.contains(plain(it.label)) }
}

/** The commune of that wilaya with that name, accents and case aside. */
fun findCommune(name: String?, wilayaKey: Int): IdNamePair? {
    val wanted = plain(name ?: return null)
    return communesOf(wilayaKey).firstOrNull { plain(it.name) == wanted }
}

@JvmName("wilayaNames")
fun toStringList(list: List<IdNamePair2>): ArrayList<String> = list.mapTo(ArrayList()) { it.toString() }

@JvmName("communeNames")
fun toStringList(list: List<IdNamePair>): ArrayList<String> = list.mapTo(ArrayList()) { it.toString() }

private fun plain(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase().trim()
