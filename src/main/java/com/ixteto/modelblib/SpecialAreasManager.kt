/*
 * Classifies a latitude/longitude pair as lying in the HK area, the MO area or neither, by testing
 * it against two fixed boundary polygons. When the object is first used, its init block fills two
 * coordinate lists from hard-coded vertex tables and turns each list into a one-ring GeoJSON
 * Polygon. getSpecialAreaCode then runs a Turf point-in-polygon test against the HK polygon before
 * the MO polygon. The same vertex lists are handed out unchanged through getHKArea and getMOArea.
 * Coordinates pass through three orderings: the public method takes latitude first, the tables are
 * written longitude first, and IxtetoLatLng stores latitude first before each entry is turned back
 * into a longitude-first Point.
 */
package com.ixteto.modelblib

import com.ixteto.modelblib.lib.domain.model.map.data.IxtetoLatLng
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins

/**
 * All state lives in this singleton: the two vertex lists are filled and the two polygons are
 * assigned once, on first access, and after that the shown code only reads them.
 */
object SpecialAreasManager {
    /**
     * Result of getSpecialAreaCode when the point lies inside hkPolygon; callers compare against
     * this constant rather than a literal.
     */
    const val CODE_HK = "HK"
    /**
     * Result only when the point is inside moPolygon and not inside hkPolygon, because HK is
     * tested first.
     */
    const val CODE_MO = "MO"

    /**
     * Null only until the init block runs initHKAreaPolygon; getSpecialAreaCode passes it to Turf
     * without a null check, which depends on init having assigned it first.
     */
    private var hkPolygon: Polygon? = null

    /**
     * Set by initMOAreaPolygon during init, under the same rule as hkPolygon.
     */
    private var moPolygon: Polygon? = null

    /**
     * Backing list for getHKArea, filled by initHKAreaPolygon and used as the source of hkPolygon;
     * the polygon gets its own separate Point list, so later changes to this list would not change
     * hit tests.
     */
    private val hkAreaList = mutableListOf<IxtetoLatLng>()

    /**
     * Backing list for getMOArea and source of moPolygon, with the same separation from the built
     * polygon as hkAreaList.
     */
    private val moAreaList = mutableListOf<IxtetoLatLng>()

    /**
     * Must stay after the property declarations above: Kotlin runs property initializers and init
     * blocks in textual order, so moving this block higher would reach hkAreaList and moAreaList
     * before they are created. The two builders share no state, so their order does not change any
     * result.
     */
    init {
        initHKAreaPolygon()
        initMOAreaPolygon()
    }


    /**
     * Parameters are latitude then longitude, and are swapped into the longitude-first order that
     * a GeoJSON Point uses. A point in neither ring gives an empty string, never null. Example:
     * lat 0.0, lng 0.0 lies south of every vertex in both tables, whose latitudes all exceed
     * 22.08, so both tests fail and the result is "". Passing the arguments reversed puts a value
     * such as 22.2 in the longitude slot, outside the roughly 113.5 to 114.5 longitude span of
     * both rings, so such a call also returns "".
     */
    fun getSpecialAreaCode(lat: Double, lng: Double): String {
        val point = Point.fromLngLat(lng, lat)
        // The test treats the ring as plain longitude/latitude degrees. Because HK is checked
        // first, a point inside both rings would be reported as CODE_HK.
        if (TurfJoins.inside(point, hkPolygon)) {
            return CODE_HK
        }
        // Reached only when the HK test has failed.
        if (TurfJoins.inside(point, moPolygon)) {
            return CODE_MO
        }
        // Empty string stands for neither area, so callers must test for empty rather than null.
        return ""
    }


    /**
     * Hands back the same list the polygon was built from, not a copy. Entries are latitude-first
     * IxtetoLatLng values, in ring order, and the closing point repeats the first one.
     */
    fun getHKArea(): List<IxtetoLatLng> = hkAreaList


    /**
     * Shares the live moAreaList, not a copy: entries are latitude first, in ring order, 42 in
     * all, with the last repeating the first to close the ring.
     */
    fun getMOArea(): List<IxtetoLatLng> = moAreaList

    // Takes longitude first, IxtetoLatLng expects latitude first.
    private fun createIxtetoLatlng(lng: Double, lat: Double): IxtetoLatLng {
        // Only the order of the two values changes; no rounding or range check is applied.
        return IxtetoLatLng(lat, lng)
    }


    /**
     * Rebuilds the MO list and polygon from the table below. Clearing first means a second call
     * replaces the 42 entries instead of appending another copy, and moPolygon is then reassigned
     * from the fresh list.
     */
    private fun initMOAreaPolygon() {
        // An alias, not a copy: every add below writes straight into moAreaList, which getMOArea
        // returns.
        val positions = moAreaList
        positions.clear()
        // Arguments are longitude then latitude, the reverse of IxtetoLatLng. For example, this
        // entry stores latitude 22.20683893001349 and longitude 113.53487033792601.
        positions.add(createIxtetoLatlng(113.53487033792601, 22.20683893001349))
        positions.add(createIxtetoLatlng(113.53306373467763, 22.21222271247997))
        positions.add(createIxtetoLatlng(113.53403218111373, 22.21300153409058))
        positions.add(createIxtetoLatlng(113.53499755144117, 22.21345477970769))
        positions.add(createIxtetoLatlng(113.53595703063519, 22.213617833342653))
        positions.add(createIxtetoLatlng(113.53725682572133, 22.213707202400215))
        positions.add(createIxtetoLatlng(113.5390530948759, 22.21350930491134))
        positions.add(createIxtetoLatlng(113.54116003604958, 22.212977439239594))
        positions.add(createIxtetoLatlng(113.54180946343865, 22.213361338773666))
        positions.add(createIxtetoLatlng(113.54244384965375, 22.21437634897299))
        positions.add(createIxtetoLatlng(113.54341956051115, 22.2163201633861))
        positions.add(createIxtetoLatlng(113.54436768684326, 22.216917022691433))
        positions.add(createIxtetoLatlng(113.54531580072779, 22.216932966497055))
        positions.add(createIxtetoLatlng(113.5466194850236, 22.216754208350096))
        positions.add(createIxtetoLatlng(113.54755103875203, 22.21660737722914))
        positions.add(createIxtetoLatlng(113.5483060831744, 22.216731838920055))
        positions.add(createIxtetoLatlng(113.54904783733275, 22.216597817274206))
        positions.add(createIxtetoLatlng(113.54996084719028, 22.216961680634725))
        positions.add(createIxtetoLatlng(113.55083657598806, 22.217019132763568))
        positions.add(createIxtetoLatlng(113.5545928901646, 22.216731784590422))
        positions.add(createIxtetoLatlng(113.5563499710135, 22.215306639354154))
        positions.add(createIxtetoLatlng(113.55920462027842, 22.214060213369322))
        positions.add(createIxtetoLatlng(113.56136877774026, 22.212912269374826))
        positions.add(createIxtetoLatlng(113.56709329885308, 22.21042244545083))
        positions.add(createIxtetoLatlng(113.5702474106107, 22.20884577407142))
        positions.add(createIxtetoLatlng(113.571437525291, 22.208488758428018))
        positions.add(createIxtetoLatlng(113.60113822859256, 22.207943334118212))
        positions.add(createIxtetoLatlng(113.62266485591007, 22.198614929173935))
        positions.add(createIxtetoLatlng(113.62970543696326, 22.17751629095916))
        positions.add(createIxtetoLatlng(113.62903294937905, 22.134334272741214))
        positions.add(createIxtetoLatlng(113.6265575225085, 22.118982522773294))
        positions.add(createIxtetoLatlng(113.61699870493032, 22.08628940013655))
        positions.add(createIxtetoLatlng(113.57953905949319, 22.08289930783181))
        positions.add(createIxtetoLatlng(113.56485225101085, 22.100598281344375))
        positions.add(createIxtetoLatlng(113.54953957302297, 22.10071975578387))
        positions.add(createIxtetoLatlng(113.5481628600769, 22.11934550807807))
        positions.add(createIxtetoLatlng(113.5494435880558, 22.14472955128123))
        positions.add(createIxtetoLatlng(113.53825379927503, 22.158433744784972))
        positions.add(createIxtetoLatlng(113.52721234458801, 22.18323805974751))
        positions.add(createIxtetoLatlng(113.53454881339405, 22.199847190027967))
        positions.add(createIxtetoLatlng(113.5354113708828, 22.204531310531607))
        // Exactly equal to the first entry, so the ring is closed as a GeoJSON linear ring must
        // be. Dropping it would leave the ring open, and the list from getMOArea would lose its
        // closing point.
        positions.add(createIxtetoLatlng(113.53487033792601, 22.20683893001349))


        // Polygon.fromLngLats takes a list of rings: the first ring is the outer boundary and any
        // later ones are holes. Only one ring is added here, so the area has no holes.
        val polygonPoints = mutableListOf<MutableList<Point>>()
        val singleList = mutableListOf<Point>()
        positions.forEach {
            // Swaps back from IxtetoLatLng's latitude-first fields into GeoJSON's longitude-first
            // Point. The first entry becomes Point(113.53487033792601, 22.20683893001349).
            singleList.add(Point.fromLngLat(it.longitude, it.latitude))
        }
        // The single ring becomes the outer boundary; adding a second list here would cut a hole
        // out of the MO area.
        polygonPoints.add(singleList)
        // Assigned only after the whole ring has been built, so moPolygon never holds a partly
        // built shape.
        moPolygon = Polygon.fromLngLats(polygonPoints)
    }

    /**
     * Follows the same steps as initMOAreaPolygon, using the HK table: clear the list, add 231
     * entries (230 distinct vertices plus the closing repeat), convert them to Points and wrap
     * them in one outer ring.
     */
    private fun initHKAreaPolygon() {
        // Aliases hkAreaList, so the adds below fill the list that getHKArea returns.
        val positions = hkAreaList
        // Keeps a repeated call from appending a second copy of the 231 entries to the list the
        // polygon is built from.
        positions.clear()
        // Longitude first, as in the MO table; this vertex is repeated as the final entry to close
        // the ring.
        positions.add(createIxtetoLatlng(114.03130069899737, 22.50684418882986))
        positions.add(createIxtetoLatlng(114.03795245387846, 22.506030263775926))
        positions.add(createIxtetoLatlng(114.0435469761938, 22.50432100556823))
        positions.add(createIxtetoLatlng(114.04715918745342, 22.50301869942085))
        positions.add(createIxtetoLatlng(114.0504189878584, 22.50171638101044))
        positions.add(createIxtetoLatlng(114.05235724755795, 22.502001264210705))
        positions.add(createIxtetoLatlng(114.0564540237437, 22.504158217970385))
        positions.add(createIxtetoLatlng(114.05737910223655, 22.509489412168307))
        positions.add(createIxtetoLatlng(114.0607270053552, 22.513965828678607))
        positions.add(createIxtetoLatlng(114.06457820819907, 22.516802652936903))
        positions.add(createIxtetoLatlng(114.06937980609274, 22.517535128622768))
        positions.add(createIxtetoLatlng(114.07374089041946, 22.51932560839998))
        positions.add(createIxtetoLatlng(114.07647196964535, 22.524940901134002))
        positions.add(createIxtetoLatlng(114.07841022934497, 22.529620264445413))
        positions.add(createIxtetoLatlng(114.08215459467442, 22.531898853537086))
        positions.add(createIxtetoLatlng(114.0855244666036, 22.53254976104057))
        positions.add(createIxtetoLatlng(114.08816752859138, 22.53574340056724))
        positions.add(createIxtetoLatlng(114.08940751070804, 22.53653484698816))
        positions.add(createIxtetoLatlng(114.09195594527841, 22.537127100604536))
        positions.add(createIxtetoLatlng(114.0936831509182, 22.536408932566474))
        positions.add(createIxtetoLatlng(114.09622506706472, 22.53418177906171))
        positions.add(createIxtetoLatlng(114.09842431394691, 22.534076803702163))
        positions.add(createIxtetoLatlng(114.10012217687131, 22.53451751111949))
        positions.add(createIxtetoLatlng(114.10214226195694, 22.535004004686385))
        positions.add(createIxtetoLatlng(114.10420569709652, 22.535198578580378))
        positions.add(createIxtetoLatlng(114.1065293925451, 22.53414437435302))
        positions.add(createIxtetoLatlng(114.10836511650643, 22.532978577038193))
        positions.add(createIxtetoLatlng(114.10913815225092, 22.53141029258842))
        positions.add(createIxtetoLatlng(114.10985207292504, 22.530257776030567))
        positions.add(createIxtetoLatlng(114.11120271938483, 22.52960725658008))
        positions.add(createIxtetoLatlng(114.1119230717764, 22.529458735005477))
        positions.add(createIxtetoLatlng(114.11268844619536, 22.52976765970064))
        positions.add(createIxtetoLatlng(114.11416772235913, 22.530363508496762))
        positions.add(createIxtetoLatlng(114.11522272169242, 22.530943734010208))
        positions.add(createIxtetoLatlng(114.11575655426856, 22.531498166682752))
        positions.add(createIxtetoLatlng(114.11611350608962, 22.532603138440734))
        positions.add(createIxtetoLatlng(114.1164672485292, 22.533856623852003))
        positions.add(createIxtetoLatlng(114.11752848196409, 22.534462571574466))
        positions.add(createIxtetoLatlng(114.11867974688164, 22.53459028921955))
        positions.add(createIxtetoLatlng(114.11993068535332, 22.53495265008631))
        positions.add(createIxtetoLatlng(114.12089542064507, 22.536004113951122))
        positions.add(createIxtetoLatlng(114.1221946184445, 22.537741712857198))
        positions.add(createIxtetoLatlng(114.12308216765871, 22.538424845379552))
        positions.add(createIxtetoLatlng(114.12385397379518, 22.53881097606792))
        positions.add(createIxtetoLatlng(114.12530768625993, 22.53973766577535))
        positions.add(createIxtetoLatlng(114.12603446037986, 22.539832703767672))
        positions.add(createIxtetoLatlng(114.12669693730311, 22.53973766577535))
        positions.add(createIxtetoLatlng(114.1275040680639, 22.539525633069232))
        positions.add(createIxtetoLatlng(114.12862318695954, 22.539936640521304))
        positions.add(createIxtetoLatlng(114.1295643445842, 22.541056914347905))
        positions.add(createIxtetoLatlng(114.12997632587565, 22.541518568289206))
        positions.add(createIxtetoLatlng(114.13054904043145, 22.54184758351859))
        positions.add(createIxtetoLatlng(114.13139420394481, 22.54198419544838))
        positions.add(createIxtetoLatlng(114.13232037130751, 22.541800045179585))
        positions.add(createIxtetoLatlng(114.13416618661392, 22.541485657699))
        positions.add(createIxtetoLatlng(114.13530428374094, 22.542198980909973))
        positions.add(createIxtetoLatlng(114.1363973706064, 22.54307862406209))
        positions.add(createIxtetoLatlng(114.13733639073479, 22.54340533648991))
        positions.add(createIxtetoLatlng(114.13816094410788, 22.543598807549344))
        positions.add(createIxtetoLatlng(114.13874623042727, 22.543355256765253))
        positions.add(createIxtetoLatlng(114.1403537959144, 22.542871070543896))
        positions.add(createIxtetoLatlng(114.14142464670232, 22.542781952454106))
        positions.add(createIxtetoLatlng(114.14193514499902, 22.542193378597048))
        positions.add(createIxtetoLatlng(114.14327090193058, 22.542044058170916))
        positions.add(createIxtetoLatlng(114.1441959584966, 22.541999976985593))
        positions.add(createIxtetoLatlng(114.1445811472529, 22.541130502450102))
        positions.add(createIxtetoLatlng(114.14594764397964, 22.541218093142433))
        positions.add(createIxtetoLatlng(114.14749943919918, 22.541642080959136))
        positions.add(createIxtetoLatlng(114.14856946409469, 22.54195658236526))
        positions.add(createIxtetoLatlng(114.14840996763235, 22.542967847275236))
        positions.add(createIxtetoLatlng(114.14830435326814, 22.543015620599377))
        positions.add(createIxtetoLatlng(114.14855516432857, 22.543859662513228))
        positions.add(createIxtetoLatlng(114.14892077336219, 22.544488697346935))
        positions.add(createIxtetoLatlng(114.14931735916372, 22.5448549764113))
        positions.add(createIxtetoLatlng(114.15022472036628, 22.54590998541525))
        positions.add(createIxtetoLatlng(114.15044646313038, 22.546219925845662))
        positions.add(createIxtetoLatlng(114.15081718463955, 22.546329780004342))
        positions.add(createIxtetoLatlng(114.15145085977804, 22.54636162997204))
        positions.add(createIxtetoLatlng(114.15188837315145, 22.54681547364875))
        positions.add(createIxtetoLatlng(114.15198320408007, 22.547239469136485))
        positions.add(createIxtetoLatlng(114.15193578621268, 22.547713233516163))
        positions.add(createIxtetoLatlng(114.15152195768462, 22.548097419858422))
        positions.add(createIxtetoLatlng(114.15023562572708, 22.54785457171971))
        positions.add(createIxtetoLatlng(114.14981060746567, 22.548121312020896))
        positions.add(createIxtetoLatlng(114.14965542171853, 22.54839999536631))
        positions.add(createIxtetoLatlng(114.149579984139, 22.549168553542373))
        positions.add(createIxtetoLatlng(114.14969421809252, 22.549821462968907))
        positions.add(createIxtetoLatlng(114.14982635812873, 22.550455076093897))
        positions.add(createIxtetoLatlng(114.15025096357886, 22.550873093831513))
        positions.add(createIxtetoLatlng(114.15116482724778, 22.55112389582544))
        positions.add(createIxtetoLatlng(114.1517485209277, 22.551961536195535))
        positions.add(createIxtetoLatlng(114.15162997181011, 22.552670155996438))
        positions.add(createIxtetoLatlng(114.1517506718373, 22.553386745550952))
        positions.add(createIxtetoLatlng(114.1518325675774, 22.554235601280794))
        positions.add(createIxtetoLatlng(114.15209983191949, 22.5546973986241))
        positions.add(createIxtetoLatlng(114.15233281127729, 22.55488458827128))
        positions.add(createIxtetoLatlng(114.15277250423117, 22.554697481166656))
        positions.add(createIxtetoLatlng(114.15488203503759, 22.554395789143655))
        positions.add(createIxtetoLatlng(114.15539069943395, 22.554905357946936))
        positions.add(createIxtetoLatlng(114.1559338495527, 22.555172084617368))
        positions.add(createIxtetoLatlng(114.15635712892811, 22.554995653622996))
        positions.add(createIxtetoLatlng(114.15668904492111, 22.55503598546153))
        positions.add(createIxtetoLatlng(114.15707053466502, 22.55583415614545))
        positions.add(createIxtetoLatlng(114.15754039491623, 22.55726131531658))
        positions.add(createIxtetoLatlng(114.15827320274639, 22.55887754283293))
        positions.add(createIxtetoLatlng(114.15893386797757, 22.55950861177051))
        positions.add(createIxtetoLatlng(114.15936493949914, 22.560356533636508))
        positions.add(createIxtetoLatlng(114.16021198457508, 22.56126215830858))
        positions.add(createIxtetoLatlng(114.1607134581302, 22.56165623146424))
        positions.add(createIxtetoLatlng(114.16134352662237, 22.561946829855984))
        positions.add(createIxtetoLatlng(114.16190001772537, 22.561683993549906))
        positions.add(createIxtetoLatlng(114.16236126441106, 22.561337663223085))
        positions.add(createIxtetoLatlng(114.16317598754961, 22.55951045785436))
        positions.add(createIxtetoLatlng(114.16358333866526, 22.559126304316564))
        positions.add(createIxtetoLatlng(114.16497569968215, 22.55916213220621))
        positions.add(createIxtetoLatlng(114.16596496681882, 22.559852772109807))
        positions.add(createIxtetoLatlng(114.16701677732482, 22.561020357514735))
        positions.add(createIxtetoLatlng(114.16754913278857, 22.561306963183682))
        positions.add(createIxtetoLatlng(114.16843927455784, 22.561310934656504))
        positions.add(createIxtetoLatlng(114.16908588184128, 22.561107912991403))
        positions.add(createIxtetoLatlng(114.17024309623264, 22.55985725076569))
        positions.add(createIxtetoLatlng(114.17111727933565, 22.559545934546335))
        positions.add(createIxtetoLatlng(114.17211089919465, 22.559633513548178))
        positions.add(createIxtetoLatlng(114.17352045330017, 22.559671837989143))
        positions.add(createIxtetoLatlng(114.17467572609854, 22.559930595188476))
        positions.add(createIxtetoLatlng(114.17560678673783, 22.560020136561548))
        positions.add(createIxtetoLatlng(114.17649910478843, 22.559984308895906))
        positions.add(createIxtetoLatlng(114.17729296376399, 22.55963000129674))
        positions.add(createIxtetoLatlng(114.1776227296125, 22.558250629362362))
        positions.add(createIxtetoLatlng(114.17772617856997, 22.55664671445544))
        positions.add(createIxtetoLatlng(114.17780629710302, 22.555572761642807))
        positions.add(createIxtetoLatlng(114.18030220121722, 22.5546021378497))
        positions.add(createIxtetoLatlng(114.18102206475874, 22.55408462074554))
        positions.add(createIxtetoLatlng(114.18126346481074, 22.55486887996892))
        positions.add(createIxtetoLatlng(114.18150692112408, 22.555324618473563))
        positions.add(createIxtetoLatlng(114.18200265337305, 22.55543608605933))
        positions.add(createIxtetoLatlng(114.18493439197812, 22.5550949366734))
        positions.add(createIxtetoLatlng(114.18657856589618, 22.55465502093847))
        positions.add(createIxtetoLatlng(114.18680304907616, 22.554694652645836))
        positions.add(createIxtetoLatlng(114.18738499563233, 22.555582592251497))
        positions.add(createIxtetoLatlng(114.18773758475339, 22.555667137578922))
        positions.add(createIxtetoLatlng(114.18814092119032, 22.55561044319296))
        positions.add(createIxtetoLatlng(114.18862279527019, 22.55481297432371))
        positions.add(createIxtetoLatlng(114.18890231070469, 22.554443219593765))
        positions.add(createIxtetoLatlng(114.18921053623114, 22.55423759207335))
        positions.add(createIxtetoLatlng(114.19038374215256, 22.554369065785522))
        positions.add(createIxtetoLatlng(114.19060746788887, 22.55439475308478))
        positions.add(createIxtetoLatlng(114.19069695931177, 22.554593551863917))
        positions.add(createIxtetoLatlng(114.19098213717587, 22.555055921867392))
        positions.add(createIxtetoLatlng(114.19150479502412, 22.555527228608724))
        positions.add(createIxtetoLatlng(114.19175027028473, 22.55580307637183))
        positions.add(createIxtetoLatlng(114.19202841929996, 22.55599070477284))
        positions.add(createIxtetoLatlng(114.19230897837764, 22.556000531837896))
        positions.add(createIxtetoLatlng(114.19248554253511, 22.55585668173964))
        positions.add(createIxtetoLatlng(114.19328167215832, 22.55543427527593))
        positions.add(createIxtetoLatlng(114.19447946888414, 22.55531338812007))
        positions.add(createIxtetoLatlng(114.19539611379389, 22.555686385949883))
        positions.add(createIxtetoLatlng(114.19587743252322, 22.55570425534721))
        positions.add(createIxtetoLatlng(114.19614711091725, 22.55695174958811))
        positions.add(createIxtetoLatlng(114.19699692976366, 22.556817726437785))
        positions.add(createIxtetoLatlng(114.19733552388368, 22.556577610775506))
        positions.add(createIxtetoLatlng(114.19759916077584, 22.556517301931137))
        positions.add(createIxtetoLatlng(114.19840288300571, 22.556615293042142))
        positions.add(createIxtetoLatlng(114.19929047125902, 22.556644426262395))
        positions.add(createIxtetoLatlng(114.19997787916361, 22.55720820458461))
        positions.add(createIxtetoLatlng(114.20060808482413, 22.557479620651478))
        positions.add(createIxtetoLatlng(114.20104794534626, 22.557312948361883))
        positions.add(createIxtetoLatlng(114.20134749014085, 22.55641043743627))
        positions.add(createIxtetoLatlng(114.20177058299117, 22.55608255031136))
        positions.add(createIxtetoLatlng(114.20223115998562, 22.556136287664543))
        positions.add(createIxtetoLatlng(114.20424836853113, 22.55633349960206))
        positions.add(createIxtetoLatlng(114.20669347450001, 22.556499174053528))
        positions.add(createIxtetoLatlng(114.20749054834852, 22.55608705006098))
        positions.add(createIxtetoLatlng(114.20995574757336, 22.555866569509774))
        positions.add(createIxtetoLatlng(114.21145072961752, 22.55635579905949))
        positions.add(createIxtetoLatlng(114.2132886872916, 22.554840554516176))
        positions.add(createIxtetoLatlng(114.21541444030811, 22.555043708292203))
        positions.add(createIxtetoLatlng(114.21599341850555, 22.555299559718904))
        positions.add(createIxtetoLatlng(114.2168284535228, 22.554868371141552))
        positions.add(createIxtetoLatlng(114.21702598836765, 22.555643680580303))
        positions.add(createIxtetoLatlng(114.21792836516795, 22.55598780025261))
        positions.add(createIxtetoLatlng(114.21942147298802, 22.55454645850442))
        positions.add(createIxtetoLatlng(114.21965941240069, 22.55393698397849))
        positions.add(createIxtetoLatlng(114.22006570631976, 22.553646758179852))
        positions.add(createIxtetoLatlng(114.22048771379224, 22.553634320066394))
        positions.add(createIxtetoLatlng(114.22081319505128, 22.55305387166443))
        positions.add(createIxtetoLatlng(114.22088502601923, 22.552440246757712))
        positions.add(createIxtetoLatlng(114.2211589513459, 22.551855014427417))
        positions.add(createIxtetoLatlng(114.22163034207864, 22.551614538038123))
        positions.add(createIxtetoLatlng(114.22255958486329, 22.551366683793773))
        positions.add(createIxtetoLatlng(114.22325993681062, 22.550902313572593))
        positions.add(createIxtetoLatlng(114.22385669356532, 22.551004447079052))
        positions.add(createIxtetoLatlng(114.22420686954143, 22.55087176968388))
        positions.add(createIxtetoLatlng(114.22525515189415, 22.549578164543206))
        positions.add(createIxtetoLatlng(114.22601942747309, 22.548597943806257))
        positions.add(createIxtetoLatlng(114.22687915268978, 22.547856511147543))
        positions.add(createIxtetoLatlng(114.22660081016153, 22.546965069126372))
        positions.add(createIxtetoLatlng(114.22584434029142, 22.546077760654484))
        positions.add(createIxtetoLatlng(114.22546723502711, 22.545190456630962))
        positions.add(createIxtetoLatlng(114.22632022778583, 22.543697765694745))
        positions.add(createIxtetoLatlng(114.22594991146838, 22.539105372396463))
        positions.add(createIxtetoLatlng(114.23326113734095, 22.541409659588624))
        positions.add(createIxtetoLatlng(114.23698117325165, 22.547908616650687))
        positions.add(createIxtetoLatlng(114.24246030402111, 22.5539001516418))
        positions.add(createIxtetoLatlng(114.24886952251546, 22.55402432716268))
        positions.add(createIxtetoLatlng(114.26186322958006, 22.56011039098688))
        positions.add(createIxtetoLatlng(114.28005256925843, 22.560368813001702))
        positions.add(createIxtetoLatlng(114.29796169965881, 22.56144654527586))
        positions.add(createIxtetoLatlng(114.32547881222098, 22.56235001551724))
        positions.add(createIxtetoLatlng(114.36758383788788, 22.527926131732315))
        positions.add(createIxtetoLatlng(114.38688035576007, 22.492376317219907))
        positions.add(createIxtetoLatlng(114.42971680794705, 22.428630099354265))
        positions.add(createIxtetoLatlng(114.44683866522445, 22.342155394030627))
        positions.add(createIxtetoLatlng(114.40706963857758, 22.244622701366794))
        positions.add(createIxtetoLatlng(114.34622323723568, 22.186169681967286))
        positions.add(createIxtetoLatlng(114.24942138450837, 22.11795274017379))
        positions.add(createIxtetoLatlng(114.09860813181336, 22.126859081984435))
        positions.add(createIxtetoLatlng(114.02074577201108, 22.126209278995702))
        positions.add(createIxtetoLatlng(113.88571397671188, 22.142246719488398))
        positions.add(createIxtetoLatlng(113.83978551114251, 22.16043034057806))
        positions.add(createIxtetoLatlng(113.80944238259588, 22.196131523884574))
        positions.add(createIxtetoLatlng(113.7973059626301, 22.275324168233254))
        positions.add(createIxtetoLatlng(113.81481619176827, 22.379167010667715))
        positions.add(createIxtetoLatlng(113.84930229007006, 22.403101449789148))
        positions.add(createIxtetoLatlng(113.8812215507395, 22.42981568486651))
        positions.add(createIxtetoLatlng(113.95353165803158, 22.473238256458643))
        positions.add(createIxtetoLatlng(113.99828920500812, 22.503524220470922))
        positions.add(createIxtetoLatlng(114.01646608462522, 22.507673576542217))
        positions.add(createIxtetoLatlng(114.02594545606217, 22.508323681095604))
        positions.add(createIxtetoLatlng(114.02955334212209, 22.507147006645056))
        // Identical to the first entry, which closes the HK ring.
        positions.add(createIxtetoLatlng(114.03130069899737, 22.50684418882986))

        // The outer list holds rings and the inner list holds one ring's Points; only the outer
        // boundary is supplied.
        val polygonPoints = mutableListOf<MutableList<Point>>()
        val singleList = mutableListOf<Point>()
        positions.forEach {
            // Converts each entry back to longitude, latitude order for GeoJSON, undoing the swap
            // made by createIxtetoLatlng.
            singleList.add(Point.fromLngLat(it.longitude, it.latitude))
        }
        // Adds the only ring, so the whole HK list becomes the outer boundary with no holes.
        polygonPoints.add(singleList)
        // hkPolygon is set only here, after every Point has been added, and getSpecialAreaCode
        // reads it without a null check, so this assignment must finish during init.
        hkPolygon = Polygon.fromLngLats(polygonPoints)
    }
}
