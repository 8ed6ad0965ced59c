/*
 * Decides whether a latitude/longitude point lies inside a fixed set of boundary rings, using
 * even-odd ray casting. The constructor fills the ring list once through initPolygon.
 * isInsideChina then walks every edge of every ring, treating longitude as x and latitude as y,
 * and casts a horizontal ray east from the query point to longitude 180. isPointOnLine and
 * Multiply give the collinearity and on-segment tests: they accept a point lying on an edge and
 * catch a ray passing exactly through a vertex, while isIntersect counts ordinary edge crossings.
 * The point is inside when the crossing count summed over all rings is odd.
 */
package com.ixteto.modelb;

import com.ixteto.common.mission.IxtetoCoordinate3D;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断是否在中国
 */
public class ChinaBoundary {

    /**
     * Holds the closed boundary rings, one array per ring. A ring must repeat its first vertex as
     * its last, because isInsideChina only walks consecutive pairs j, j+1 and never joins the last
     * vertex back to the first; without that closing vertex one edge would be left out of the
     * crossing count. Crossings from all rings go into one shared count, so the order of rings in
     * the list does not change the result.
     */
    private List<IxtetoCoordinate3D[]> polygon = new ArrayList<>();

    /**
     * Each instance builds its own copy of every vertex. isInsideChina iterates polygon and would
     * see an empty list, and so always answer false, if initPolygon had not run; calling it here
     * makes the list complete before any query can be made.
     */
    public ChinaBoundary() {
        initPolygon();
    }

    /**
     * 初始化多边形
     */
    private void initPolygon() {
        // 中国大陆地区边界多边形的顶点坐标
        polygon.add(new IxtetoCoordinate3D[]{
                new IxtetoCoordinate3D(27.32083, 88.91693),
                new IxtetoCoordinate3D(27.54243, 88.76464),
                new IxtetoCoordinate3D(28.00805, 88.83575),
                new IxtetoCoordinate3D(28.11680, 88.62435),
                new IxtetoCoordinate3D(27.86605, 88.14279),
                new IxtetoCoordinate3D(27.82305, 87.19275),
                new IxtetoCoordinate3D(28.11166, 86.69527),
                new IxtetoCoordinate3D(27.90888, 86.45137),
                new IxtetoCoordinate3D(28.15805, 86.19769),
                new IxtetoCoordinate3D(27.88625, 86.00540),
                new IxtetoCoordinate3D(28.27916, 85.72137),
                new IxtetoCoordinate3D(28.30666, 85.11095),
                new IxtetoCoordinate3D(28.59104, 85.19518),
                new IxtetoCoordinate3D(28.54444, 84.84665),
                new IxtetoCoordinate3D(28.73402, 84.48623),
                new IxtetoCoordinate3D(29.26097, 84.11651),
                new IxtetoCoordinate3D(29.18902, 83.54790),
                new IxtetoCoordinate3D(29.63166, 83.19109),
                new IxtetoCoordinate3D(30.06923, 82.17525),
                new IxtetoCoordinate3D(30.33444, 82.11123),
                new IxtetoCoordinate3D(30.38500, 81.42623),
                new IxtetoCoordinate3D(30.01194, 81.23221),
                new IxtetoCoordinate3D(30.20435, 81.02536),
                new IxtetoCoordinate3D(30.57552, 80.20700),
                new IxtetoCoordinate3D(30.73374, 80.25423),
                new IxtetoCoordinate3D(30.96583, 79.86304),
                new IxtetoCoordinate3D(30.95708, 79.55429),
                new IxtetoCoordinate3D(31.43729, 79.08082),
                new IxtetoCoordinate3D(31.30895, 78.76825),
                new IxtetoCoordinate3D(31.96847, 78.77075),
                new IxtetoCoordinate3D(32.24304, 78.47594),
                new IxtetoCoordinate3D(32.55610, 78.40595),
                new IxtetoCoordinate3D(32.63902, 78.74623),
                new IxtetoCoordinate3D(32.35083, 78.97110),
                new IxtetoCoordinate3D(32.75666, 79.52874),
                new IxtetoCoordinate3D(33.09944, 79.37511),
                new IxtetoCoordinate3D(33.42863, 78.93623),
                new IxtetoCoordinate3D(33.52041, 78.81387),
                new IxtetoCoordinate3D(34.06833, 78.73581),
                new IxtetoCoordinate3D(34.35001, 78.98535),
                new IxtetoCoordinate3D(34.61180, 78.33707),
                new IxtetoCoordinate3D(35.28069, 78.02305),
                new IxtetoCoordinate3D(35.49902, 78.07180),
                new IxtetoCoordinate3D(35.50133, 77.82393),
                new IxtetoCoordinate3D(35.61250, 76.89526),
                new IxtetoCoordinate3D(35.90665, 76.55304),
                new IxtetoCoordinate3D(35.81458, 76.18061),
                new IxtetoCoordinate3D(36.07082, 75.92887),
                new IxtetoCoordinate3D(36.23751, 76.04166),
                new IxtetoCoordinate3D(36.66343, 75.85984),
                new IxtetoCoordinate3D(36.73169, 75.45179),
                new IxtetoCoordinate3D(36.91156, 75.39902),
                new IxtetoCoordinate3D(36.99719, 75.14787),
                new IxtetoCoordinate3D(37.02782, 74.56543),
                new IxtetoCoordinate3D(37.17000, 74.39089),
                new IxtetoCoordinate3D(37.23733, 74.91574),
                new IxtetoCoordinate3D(37.40659, 75.18748),
                new IxtetoCoordinate3D(37.65243, 74.90360),
                new IxtetoCoordinate3D(38.47256, 74.85442),
                new IxtetoCoordinate3D(38.67438, 74.35471),
                new IxtetoCoordinate3D(38.61271, 73.81401),
                new IxtetoCoordinate3D(38.88653, 73.70818),
                new IxtetoCoordinate3D(38.97256, 73.85235),
                new IxtetoCoordinate3D(39.23569, 73.62005),
                new IxtetoCoordinate3D(39.45483, 73.65569),
                new IxtetoCoordinate3D(39.59965, 73.95471),
                new IxtetoCoordinate3D(39.76896, 73.84290),
                new IxtetoCoordinate3D(40.04202, 73.99096),
                new IxtetoCoordinate3D(40.32792, 74.88089),
                new IxtetoCoordinate3D(40.51723, 74.85880),
                new IxtetoCoordinate3D(40.45042, 75.23394),
                new IxtetoCoordinate3D(40.64452, 75.58284),
                new IxtetoCoordinate3D(40.29800, 75.70374),
                new IxtetoCoordinate3D(40.35324, 76.33440),
                new IxtetoCoordinate3D(41.01258, 76.87067),
                new IxtetoCoordinate3D(41.04079, 78.08083),
                new IxtetoCoordinate3D(41.39286, 78.39554),
                new IxtetoCoordinate3D(42.03954, 80.24513),
                new IxtetoCoordinate3D(42.19622, 80.23402),
                new IxtetoCoordinate3D(42.63245, 80.15804),
                new IxtetoCoordinate3D(42.81565, 80.25796),
                new IxtetoCoordinate3D(42.88545, 80.57226),
                new IxtetoCoordinate3D(43.02906, 80.38405),
                new IxtetoCoordinate3D(43.16830, 80.81526),
                new IxtetoCoordinate3D(44.11378, 80.36887),
                new IxtetoCoordinate3D(44.63580, 80.38499),
                new IxtetoCoordinate3D(44.73408, 80.51589),
                new IxtetoCoordinate3D(44.90282, 79.87106),
                new IxtetoCoordinate3D(45.34970, 81.67928),
                new IxtetoCoordinate3D(45.15748, 81.94803),
                new IxtetoCoordinate3D(45.13303, 82.56638),
                new IxtetoCoordinate3D(45.43581, 82.64624),
                new IxtetoCoordinate3D(45.58310, 82.32179),
                new IxtetoCoordinate3D(47.20061, 83.03443),
                new IxtetoCoordinate3D(46.97332, 83.93026),
                new IxtetoCoordinate3D(46.99361, 84.67804),
                new IxtetoCoordinate3D(46.82770, 84.80318),
                new IxtetoCoordinate3D(47.05910, 85.52257),
                new IxtetoCoordinate3D(47.26221, 85.70139),
                new IxtetoCoordinate3D(47.93721, 85.53707),
                new IxtetoCoordinate3D(48.39333, 85.76596),
                new IxtetoCoordinate3D(48.54277, 86.59791),
                new IxtetoCoordinate3D(49.11020, 86.87602),
                new IxtetoCoordinate3D(49.09262, 87.34821),
                new IxtetoCoordinate3D(49.17295, 87.84070),
                new IxtetoCoordinate3D(48.98304, 87.89291),
                new IxtetoCoordinate3D(48.88103, 87.76110),
                new IxtetoCoordinate3D(48.73499, 88.05942),
                new IxtetoCoordinate3D(48.56541, 87.99194),
                new IxtetoCoordinate3D(48.40582, 88.51679),
                new IxtetoCoordinate3D(48.21193, 88.61179),
                new IxtetoCoordinate3D(47.99374, 89.08514),
                new IxtetoCoordinate3D(47.88791, 90.07096),
                new IxtetoCoordinate3D(46.95221, 90.91360),
                new IxtetoCoordinate3D(46.57735, 91.07027),
                new IxtetoCoordinate3D(46.29694, 90.92151),
                new IxtetoCoordinate3D(46.01735, 91.02651),
                new IxtetoCoordinate3D(45.57972, 90.68193),
                new IxtetoCoordinate3D(45.25305, 90.89694),
                new IxtetoCoordinate3D(45.07729, 91.56088),
                new IxtetoCoordinate3D(44.95721, 93.55470),
                new IxtetoCoordinate3D(44.35499, 94.71735),
                new IxtetoCoordinate3D(44.29416, 95.41061),
                new IxtetoCoordinate3D(44.01937, 95.34109),
                new IxtetoCoordinate3D(43.99311, 95.53339),
                new IxtetoCoordinate3D(43.28388, 95.87901),
                new IxtetoCoordinate3D(42.73499, 96.38206),
                new IxtetoCoordinate3D(42.79583, 97.16540),
                new IxtetoCoordinate3D(42.57194, 99.51012),
                new IxtetoCoordinate3D(42.67707, 100.8425),
                new IxtetoCoordinate3D(42.50972, 101.8147),
                new IxtetoCoordinate3D(42.23333, 102.0772),
                new IxtetoCoordinate3D(41.88721, 103.4164),
                new IxtetoCoordinate3D(41.87721, 104.5267),
                new IxtetoCoordinate3D(41.67068, 104.5237),
                new IxtetoCoordinate3D(41.58666, 105.0065),
                new IxtetoCoordinate3D(42.46624, 107.4758),
                new IxtetoCoordinate3D(42.42999, 109.3107),
                new IxtetoCoordinate3D(42.64576, 110.1064),
                new IxtetoCoordinate3D(43.31694, 110.9897),
                new IxtetoCoordinate3D(43.69221, 111.9583),
                new IxtetoCoordinate3D(44.37527, 111.4214),
                new IxtetoCoordinate3D(45.04944, 111.8730),
                new IxtetoCoordinate3D(45.08055, 112.4272),
                new IxtetoCoordinate3D(44.84610, 112.8530),
                new IxtetoCoordinate3D(44.74527, 113.6380),
                new IxtetoCoordinate3D(45.38943, 114.5453),
                new IxtetoCoordinate3D(45.45860, 115.7019),
                new IxtetoCoordinate3D(45.72193, 116.2104),
                new IxtetoCoordinate3D(46.29583, 116.5855),
                new IxtetoCoordinate3D(46.41888, 117.3755),
                new IxtetoCoordinate3D(46.57069, 117.4250),
                new IxtetoCoordinate3D(46.53645, 117.8455),
                new IxtetoCoordinate3D(46.73638, 118.3147),
                new IxtetoCoordinate3D(46.59895, 119.7068),
                new IxtetoCoordinate3D(46.71513, 119.9315),
                new IxtetoCoordinate3D(46.90221, 119.9225),
                new IxtetoCoordinate3D(47.66499, 119.1250),
                new IxtetoCoordinate3D(47.99475, 118.5393),
                new IxtetoCoordinate3D(48.01125, 117.8046),
                new IxtetoCoordinate3D(47.65741, 117.3827),
                new IxtetoCoordinate3D(47.88805, 116.8747),
                new IxtetoCoordinate3D(47.87819, 116.2624),
                new IxtetoCoordinate3D(47.69186, 115.9231),
                new IxtetoCoordinate3D(47.91749, 115.5944),
                new IxtetoCoordinate3D(48.14353, 115.5491),
                new IxtetoCoordinate3D(48.25249, 115.8358),
                new IxtetoCoordinate3D(48.52055, 115.8111),
                new IxtetoCoordinate3D(49.83047, 116.7114),
                new IxtetoCoordinate3D(49.52058, 117.8747),
                new IxtetoCoordinate3D(49.92263, 118.5746),
                new IxtetoCoordinate3D(50.09631, 119.3210),
                new IxtetoCoordinate3D(50.33028, 119.3600),
                new IxtetoCoordinate3D(50.39027, 119.1386),
                new IxtetoCoordinate3D(51.62083, 120.0641),
                new IxtetoCoordinate3D(52.11500, 120.7767),
                new IxtetoCoordinate3D(52.34423, 120.6259),
                new IxtetoCoordinate3D(52.54267, 120.7122),
                new IxtetoCoordinate3D(52.58805, 120.0819),
                new IxtetoCoordinate3D(52.76819, 120.0314),
                new IxtetoCoordinate3D(53.26374, 120.8307),
                new IxtetoCoordinate3D(53.54361, 123.6147),
                new IxtetoCoordinate3D(53.18832, 124.4933),
                new IxtetoCoordinate3D(53.05027, 125.6200),
                new IxtetoCoordinate3D(52.87520, 125.6573),
                new IxtetoCoordinate3D(52.75722, 126.0968),
                new IxtetoCoordinate3D(52.57610, 125.9943),
                new IxtetoCoordinate3D(52.12694, 126.5550),
                new IxtetoCoordinate3D(51.99437, 126.4412),
                new IxtetoCoordinate3D(51.38138, 126.9139),
                new IxtetoCoordinate3D(51.26555, 126.8176),
                new IxtetoCoordinate3D(51.31923, 126.9689),
                new IxtetoCoordinate3D(51.05825, 126.9331),
                new IxtetoCoordinate3D(50.74138, 127.2919),
                new IxtetoCoordinate3D(50.31472, 127.3340),
                new IxtetoCoordinate3D(50.20856, 127.5861),
                new IxtetoCoordinate3D(49.80588, 127.5150),
                new IxtetoCoordinate3D(49.58665, 127.8380),
                new IxtetoCoordinate3D(49.58443, 128.7119),
                new IxtetoCoordinate3D(49.34676, 129.1118),
                new IxtetoCoordinate3D(49.41580, 129.4902),
                new IxtetoCoordinate3D(48.86464, 130.2246),
                new IxtetoCoordinate3D(48.86041, 130.6740),
                new IxtetoCoordinate3D(48.60576, 130.5236),
                new IxtetoCoordinate3D(48.32680, 130.8240),
                new IxtetoCoordinate3D(48.10839, 130.6598),
                new IxtetoCoordinate3D(47.68721, 130.9922),
                new IxtetoCoordinate3D(47.71027, 132.5211),
                new IxtetoCoordinate3D(48.09888, 133.0827),
                new IxtetoCoordinate3D(48.06888, 133.4843),
                new IxtetoCoordinate3D(48.39112, 134.4153),
                new IxtetoCoordinate3D(48.26713, 134.7408),
                new IxtetoCoordinate3D(47.99207, 134.5576),
                new IxtetoCoordinate3D(47.70027, 134.7608),
                new IxtetoCoordinate3D(47.32333, 134.1825),
                new IxtetoCoordinate3D(46.64017, 133.9977),
                new IxtetoCoordinate3D(46.47888, 133.8472),
                new IxtetoCoordinate3D(46.25363, 133.9016),
                new IxtetoCoordinate3D(45.82347, 133.4761),
                new IxtetoCoordinate3D(45.62458, 133.4702),
                new IxtetoCoordinate3D(45.45083, 133.1491),
                new IxtetoCoordinate3D(45.05694, 133.0253),
                new IxtetoCoordinate3D(45.34582, 131.8684),
                new IxtetoCoordinate3D(44.97388, 131.4691),
                new IxtetoCoordinate3D(44.83649, 130.9530),
                new IxtetoCoordinate3D(44.05193, 131.2980),
                new IxtetoCoordinate3D(43.53624, 131.1912),
                new IxtetoCoordinate3D(43.38958, 131.3104),
                new IxtetoCoordinate3D(42.91645, 131.1285),
                new IxtetoCoordinate3D(42.74485, 130.4327),
                new IxtetoCoordinate3D(42.42186, 130.6044),
                new IxtetoCoordinate3D(42.71416, 130.2468),
                new IxtetoCoordinate3D(42.88794, 130.2514),
                new IxtetoCoordinate3D(43.00457, 129.9046),
                new IxtetoCoordinate3D(42.43582, 129.6955),
                new IxtetoCoordinate3D(42.44624, 129.3493),
                new IxtetoCoordinate3D(42.02736, 128.9269),
                new IxtetoCoordinate3D(42.00124, 128.0566),
                new IxtetoCoordinate3D(41.58284, 128.3002),
                new IxtetoCoordinate3D(41.38124, 128.1529),
                new IxtetoCoordinate3D(41.47249, 127.2708),
                new IxtetoCoordinate3D(41.79222, 126.9047),
                new IxtetoCoordinate3D(41.61176, 126.5661),
                new IxtetoCoordinate3D(40.89694, 126.0118),
                new IxtetoCoordinate3D(40.47037, 124.8851),
                new IxtetoCoordinate3D(40.09362, 124.3736),
                new IxtetoCoordinate3D(39.82777, 124.1280),
                new IxtetoCoordinate3D(39.81430, 123.2422),
                new IxtetoCoordinate3D(39.67388, 123.2167),
                new IxtetoCoordinate3D(38.99638, 121.6480),
                new IxtetoCoordinate3D(38.86110, 121.6982),
                new IxtetoCoordinate3D(38.71909, 121.1873),
                new IxtetoCoordinate3D(38.91221, 121.0887),
                new IxtetoCoordinate3D(39.09013, 121.6794),
                new IxtetoCoordinate3D(39.21860, 121.5994),
                new IxtetoCoordinate3D(39.35166, 121.7511),
                new IxtetoCoordinate3D(39.52847, 121.2283),
                new IxtetoCoordinate3D(39.62322, 121.5330),
                new IxtetoCoordinate3D(39.81138, 121.4683),
                new IxtetoCoordinate3D(40.00305, 121.8810),
                new IxtetoCoordinate3D(40.50562, 122.2987),
                new IxtetoCoordinate3D(40.73874, 122.0521),
                new IxtetoCoordinate3D(40.92194, 121.1775),
                new IxtetoCoordinate3D(40.19610, 120.4468),
                new IxtetoCoordinate3D(39.87242, 119.5264),
                new IxtetoCoordinate3D(39.15693, 118.9715),
                new IxtetoCoordinate3D(39.04083, 118.3273),
                new IxtetoCoordinate3D(39.19846, 117.8890),
                new IxtetoCoordinate3D(38.67555, 117.5364),
                new IxtetoCoordinate3D(38.38666, 117.6722),
                new IxtetoCoordinate3D(38.16721, 118.0281),
                new IxtetoCoordinate3D(38.15290, 118.8378),
                new IxtetoCoordinate3D(37.87832, 119.0355),
                new IxtetoCoordinate3D(37.30054, 118.9566),
                new IxtetoCoordinate3D(37.14361, 119.2328),
                new IxtetoCoordinate3D(37.15138, 119.7672),
                new IxtetoCoordinate3D(37.35228, 119.8529),
                new IxtetoCoordinate3D(37.83499, 120.7371),
                new IxtetoCoordinate3D(37.42458, 121.5800),
                new IxtetoCoordinate3D(37.55256, 122.1282),
                new IxtetoCoordinate3D(37.41833, 122.1814),
                new IxtetoCoordinate3D(37.39624, 122.5586),
                new IxtetoCoordinate3D(37.20999, 122.5972),
                new IxtetoCoordinate3D(37.02583, 122.4005),
                new IxtetoCoordinate3D(37.01978, 122.5392),
                new IxtetoCoordinate3D(36.89361, 122.5047),
                new IxtetoCoordinate3D(36.84298, 122.1923),
                new IxtetoCoordinate3D(37.00027, 121.9566),
                new IxtetoCoordinate3D(36.75889, 121.5944),
                new IxtetoCoordinate3D(36.61666, 120.7764),
                new IxtetoCoordinate3D(36.52638, 120.9600),
                new IxtetoCoordinate3D(36.37582, 120.8753),
                new IxtetoCoordinate3D(36.42277, 120.7062),
                new IxtetoCoordinate3D(36.14075, 120.6956),
                new IxtetoCoordinate3D(36.04190, 120.3436),
                new IxtetoCoordinate3D(36.26345, 120.3078),
                new IxtetoCoordinate3D(36.19998, 120.0889),
                new IxtetoCoordinate3D(35.95943, 120.2378),
                new IxtetoCoordinate3D(35.57893, 119.6475),
                new IxtetoCoordinate3D(34.88499, 119.1761),
                new IxtetoCoordinate3D(34.31145, 120.2487),
                new IxtetoCoordinate3D(32.97499, 120.8858),
                new IxtetoCoordinate3D(32.63889, 120.8375),
                new IxtetoCoordinate3D(32.42958, 121.3348),
                new IxtetoCoordinate3D(32.11333, 121.4412),
                new IxtetoCoordinate3D(32.02166, 121.7066),
                new IxtetoCoordinate3D(31.67833, 121.8275),
                new IxtetoCoordinate3D(31.86639, 120.9444),
                new IxtetoCoordinate3D(32.09361, 120.6019),
                new IxtetoCoordinate3D(31.94555, 120.0990),
                new IxtetoCoordinate3D(32.30638, 119.8267),
                new IxtetoCoordinate3D(32.26277, 119.6317),
                new IxtetoCoordinate3D(31.90388, 120.1364),
                new IxtetoCoordinate3D(31.98833, 120.7026),
                new IxtetoCoordinate3D(31.81944, 120.7196),
                new IxtetoCoordinate3D(31.30889, 121.6681),
                new IxtetoCoordinate3D(30.97986, 121.8828),
                new IxtetoCoordinate3D(30.85305, 121.8469),
                new IxtetoCoordinate3D(30.56889, 120.9915),
                new IxtetoCoordinate3D(30.33555, 120.8144),
                new IxtetoCoordinate3D(30.39298, 120.4586),
                new IxtetoCoordinate3D(30.19694, 120.1500),
                new IxtetoCoordinate3D(30.31027, 120.5082),
                new IxtetoCoordinate3D(30.06465, 120.7916),
                new IxtetoCoordinate3D(30.30458, 121.2808),
                new IxtetoCoordinate3D(29.96305, 121.6778),
                new IxtetoCoordinate3D(29.88211, 122.1196),
                new IxtetoCoordinate3D(29.51167, 121.4483),
                new IxtetoCoordinate3D(29.58916, 121.9744),
                new IxtetoCoordinate3D(29.19527, 121.9336),
                new IxtetoCoordinate3D(29.18388, 121.8119),
                new IxtetoCoordinate3D(29.37236, 121.7969),
                new IxtetoCoordinate3D(29.19729, 121.7444),
                new IxtetoCoordinate3D(29.29111, 121.5611),
                new IxtetoCoordinate3D(29.16340, 121.4135),
                new IxtetoCoordinate3D(29.02194, 121.6914),
                new IxtetoCoordinate3D(28.93590, 121.4908),
                new IxtetoCoordinate3D(28.72798, 121.6113),
                new IxtetoCoordinate3D(28.84215, 121.1464),
                new IxtetoCoordinate3D(28.66993, 121.4844),
                new IxtetoCoordinate3D(28.34722, 121.6417),
                new IxtetoCoordinate3D(28.13889, 121.3419),
                new IxtetoCoordinate3D(28.38277, 121.1651),
                new IxtetoCoordinate3D(27.98222, 120.9353),
                new IxtetoCoordinate3D(28.07944, 120.5908),
                new IxtetoCoordinate3D(27.87229, 120.8400),
                new IxtetoCoordinate3D(27.59319, 120.5812),
                new IxtetoCoordinate3D(27.45083, 120.6655),
                new IxtetoCoordinate3D(27.20777, 120.5075),
                new IxtetoCoordinate3D(27.28278, 120.1896),
                new IxtetoCoordinate3D(27.14764, 120.4211),
                new IxtetoCoordinate3D(26.89805, 120.0332),
                new IxtetoCoordinate3D(26.64465, 120.1280),
                new IxtetoCoordinate3D(26.51778, 119.8603),
                new IxtetoCoordinate3D(26.78823, 120.0733),
                new IxtetoCoordinate3D(26.64888, 119.8668),
                new IxtetoCoordinate3D(26.79611, 119.7879),
                new IxtetoCoordinate3D(26.75625, 119.5503),
                new IxtetoCoordinate3D(26.44222, 119.8204),
                new IxtetoCoordinate3D(26.47388, 119.5775),
                new IxtetoCoordinate3D(26.33861, 119.6580),
                new IxtetoCoordinate3D(26.36777, 119.9489),
                new IxtetoCoordinate3D(25.99694, 119.4253),
                new IxtetoCoordinate3D(26.14041, 119.0975),
                new IxtetoCoordinate3D(25.93788, 119.3540),
                new IxtetoCoordinate3D(25.99069, 119.7058),
                new IxtetoCoordinate3D(25.67996, 119.5807),
                new IxtetoCoordinate3D(25.68222, 119.4522),
                new IxtetoCoordinate3D(25.35333, 119.6454),
                new IxtetoCoordinate3D(25.60649, 119.3149),
                new IxtetoCoordinate3D(25.42097, 119.1053),
                new IxtetoCoordinate3D(25.25319, 119.3526),
                new IxtetoCoordinate3D(25.17208, 119.2726),
                new IxtetoCoordinate3D(25.24260, 118.8749),
                new IxtetoCoordinate3D(24.97194, 118.9866),
                new IxtetoCoordinate3D(24.88291, 118.5729),
                new IxtetoCoordinate3D(24.75673, 118.7631),
                new IxtetoCoordinate3D(24.52861, 118.5953),
                new IxtetoCoordinate3D(24.53638, 118.2397),
                new IxtetoCoordinate3D(24.68194, 118.1688),
                new IxtetoCoordinate3D(24.44024, 118.0199),
                new IxtetoCoordinate3D(24.46019, 117.7947),
                new IxtetoCoordinate3D(24.25875, 118.1237),
                new IxtetoCoordinate3D(23.62437, 117.1957),
                new IxtetoCoordinate3D(23.65919, 116.9179),
                new IxtetoCoordinate3D(23.35500, 116.7603),
                new IxtetoCoordinate3D(23.42024, 116.5322),
                new IxtetoCoordinate3D(23.23666, 116.7871),
                new IxtetoCoordinate3D(23.21083, 116.5139),
                new IxtetoCoordinate3D(22.93902, 116.4817),
                new IxtetoCoordinate3D(22.73916, 115.7978),
                new IxtetoCoordinate3D(22.88416, 115.6403),
                new IxtetoCoordinate3D(22.65889, 115.5367),
                new IxtetoCoordinate3D(22.80833, 115.1614),
                new IxtetoCoordinate3D(22.70277, 114.8889),
                new IxtetoCoordinate3D(22.53305, 114.8722),
                new IxtetoCoordinate3D(22.64027, 114.7180),
                new IxtetoCoordinate3D(22.81402, 114.7782),
                new IxtetoCoordinate3D(22.69972, 114.5208),
                new IxtetoCoordinate3D(22.50423, 114.6136),
                new IxtetoCoordinate3D(22.55004, 114.2223),
                new IxtetoCoordinate3D(22.42993, 114.3885),
                new IxtetoCoordinate3D(22.26056, 114.2961),
                new IxtetoCoordinate3D(22.36736, 113.9056),
                new IxtetoCoordinate3D(22.50874, 114.0337),
                new IxtetoCoordinate3D(22.47444, 113.8608),
                new IxtetoCoordinate3D(22.83458, 113.6060),
                new IxtetoCoordinate3D(23.05027, 113.5253),
                new IxtetoCoordinate3D(23.11724, 113.8219),
                new IxtetoCoordinate3D(23.05083, 113.4793),
                new IxtetoCoordinate3D(22.87986, 113.3629),
                new IxtetoCoordinate3D(22.54944, 113.5648),
                new IxtetoCoordinate3D(22.18701, 113.5527),
                new IxtetoCoordinate3D(22.56701, 113.1687),
                new IxtetoCoordinate3D(22.17965, 113.3868),
                new IxtetoCoordinate3D(22.04069, 113.2226),
                new IxtetoCoordinate3D(22.20485, 113.0848),
                new IxtetoCoordinate3D(21.86930, 112.9400),
                new IxtetoCoordinate3D(21.96472, 112.8240),
                new IxtetoCoordinate3D(21.70139, 112.2819),
                new IxtetoCoordinate3D(21.91611, 111.8921),
                new IxtetoCoordinate3D(21.75139, 111.9669),
                new IxtetoCoordinate3D(21.77819, 111.6762),
                new IxtetoCoordinate3D(21.61264, 111.7832),
                new IxtetoCoordinate3D(21.52680, 111.6440),
                new IxtetoCoordinate3D(21.52528, 111.0285),
                new IxtetoCoordinate3D(21.21138, 110.5328),
                new IxtetoCoordinate3D(21.37322, 110.3944),
                new IxtetoCoordinate3D(20.84381, 110.1594),
                new IxtetoCoordinate3D(20.84083, 110.3755),
                new IxtetoCoordinate3D(20.64000, 110.3239),
                new IxtetoCoordinate3D(20.48618, 110.5274),
                new IxtetoCoordinate3D(20.24611, 110.2789),
                new IxtetoCoordinate3D(20.23360, 109.9244),
                new IxtetoCoordinate3D(20.43180, 110.0069),
                new IxtetoCoordinate3D(20.92416, 109.6629),
                new IxtetoCoordinate3D(21.44694, 109.9411),
                new IxtetoCoordinate3D(21.50569, 109.6605),
                new IxtetoCoordinate3D(21.72333, 109.5733),
                new IxtetoCoordinate3D(21.49499, 109.5344),
                new IxtetoCoordinate3D(21.39666, 109.1428),
                new IxtetoCoordinate3D(21.58305, 109.1375),
                new IxtetoCoordinate3D(21.61611, 108.9110),
                new IxtetoCoordinate3D(21.79889, 108.8702),
                new IxtetoCoordinate3D(21.59888, 108.7403),
                new IxtetoCoordinate3D(21.93562, 108.4692),
                new IxtetoCoordinate3D(21.59014, 108.5125),
                new IxtetoCoordinate3D(21.68999, 108.3336),
                new IxtetoCoordinate3D(21.51444, 108.2447),
                new IxtetoCoordinate3D(21.54241, 107.9900),
                new IxtetoCoordinate3D(21.66694, 107.7831),
                new IxtetoCoordinate3D(21.60526, 107.3627),
                new IxtetoCoordinate3D(22.03083, 106.6933),
                new IxtetoCoordinate3D(22.45682, 106.5517),
                new IxtetoCoordinate3D(22.76389, 106.7875),
                new IxtetoCoordinate3D(22.86694, 106.7029),
                new IxtetoCoordinate3D(22.91253, 105.8771),
                new IxtetoCoordinate3D(23.32416, 105.3587),
                new IxtetoCoordinate3D(23.18027, 104.9075),
                new IxtetoCoordinate3D(22.81805, 104.7319),
                new IxtetoCoordinate3D(22.68750, 104.3747),
                new IxtetoCoordinate3D(22.79812, 104.1113),
                new IxtetoCoordinate3D(22.50387, 103.9687),
                new IxtetoCoordinate3D(22.78287, 103.6538),
                new IxtetoCoordinate3D(22.58436, 103.5224),
                new IxtetoCoordinate3D(22.79451, 103.3337),
                new IxtetoCoordinate3D(22.43652, 103.0304),
                new IxtetoCoordinate3D(22.77187, 102.4744),
                new IxtetoCoordinate3D(22.39629, 102.1407),
                new IxtetoCoordinate3D(22.49777, 101.7415),
                new IxtetoCoordinate3D(22.20916, 101.5744),
                new IxtetoCoordinate3D(21.83444, 101.7653),
                new IxtetoCoordinate3D(21.14451, 101.7860),
                new IxtetoCoordinate3D(21.17687, 101.2919),
                new IxtetoCoordinate3D(21.57264, 101.1482),
                new IxtetoCoordinate3D(21.76903, 101.0990),
                new IxtetoCoordinate3D(21.47694, 100.6397),
                new IxtetoCoordinate3D(21.43546, 100.2057),
                new IxtetoCoordinate3D(21.72555, 99.97763),
                new IxtetoCoordinate3D(22.05018, 99.95741),
                new IxtetoCoordinate3D(22.15592, 99.16785),
                new IxtetoCoordinate3D(22.93659, 99.56484),
                new IxtetoCoordinate3D(23.08204, 99.51130),
                new IxtetoCoordinate3D(23.18916, 98.92747),
                new IxtetoCoordinate3D(23.97076, 98.67991),
                new IxtetoCoordinate3D(24.16007, 98.89073),
                new IxtetoCoordinate3D(23.92999, 97.54762),
                new IxtetoCoordinate3D(24.26055, 97.75930),
                new IxtetoCoordinate3D(24.47666, 97.54305),
                new IxtetoCoordinate3D(24.73992, 97.55255),
                new IxtetoCoordinate3D(25.61527, 98.19109),
                new IxtetoCoordinate3D(25.56944, 98.36137),
                new IxtetoCoordinate3D(25.85597, 98.71040),
                new IxtetoCoordinate3D(26.12527, 98.56944),
                new IxtetoCoordinate3D(26.18472, 98.73109),
                new IxtetoCoordinate3D(26.79166, 98.77777),
                new IxtetoCoordinate3D(27.52972, 98.69699),
                new IxtetoCoordinate3D(27.67250, 98.45888),
                new IxtetoCoordinate3D(27.54014, 98.31992),
                new IxtetoCoordinate3D(28.14889, 98.14499),
                new IxtetoCoordinate3D(28.54652, 97.55887),
                new IxtetoCoordinate3D(28.22277, 97.34888),
                new IxtetoCoordinate3D(28.46749, 96.65387),
                new IxtetoCoordinate3D(28.35111, 96.401930),
                new IxtetoCoordinate3D(28.52500, 96.34027),
                new IxtetoCoordinate3D(28.79569, 96.61373),
                new IxtetoCoordinate3D(29.05666, 96.47083),
                new IxtetoCoordinate3D(28.90138, 96.17532),
                new IxtetoCoordinate3D(29.05972, 96.14888),
                new IxtetoCoordinate3D(29.25757, 96.39172),
                new IxtetoCoordinate3D(29.46444, 96.08315),
                new IxtetoCoordinate3D(29.03527, 95.38777),
                new IxtetoCoordinate3D(29.33346, 94.64751),
                new IxtetoCoordinate3D(29.07348, 94.23456),
                new IxtetoCoordinate3D(28.66920, 93.96172),
                new IxtetoCoordinate3D(28.61876, 93.35194),
                new IxtetoCoordinate3D(28.31930, 93.22205),
                new IxtetoCoordinate3D(28.14190, 92.71044),
                new IxtetoCoordinate3D(27.86194, 92.54498),
                new IxtetoCoordinate3D(27.76472, 91.65776),
                new IxtetoCoordinate3D(27.94500, 91.66277),
                new IxtetoCoordinate3D(28.08111, 91.30138),
                new IxtetoCoordinate3D(27.96999, 91.08693),
                new IxtetoCoordinate3D(28.07958, 90.37650),
                new IxtetoCoordinate3D(28.24257, 90.38898),
                new IxtetoCoordinate3D(28.32369, 89.99819),
                new IxtetoCoordinate3D(28.05777, 89.48749),
                new IxtetoCoordinate3D(27.32083, 88.91693)});

        // 台湾省
        polygon.add(new IxtetoCoordinate3D[]{
                new IxtetoCoordinate3D(25.13474, 121.44410),
                new IxtetoCoordinate3D(25.28361, 121.56320),
                new IxtetoCoordinate3D(25.00722, 122.00040),
                new IxtetoCoordinate3D(24.85028, 121.81820),
                new IxtetoCoordinate3D(24.47638, 121.83970),
                new IxtetoCoordinate3D(23.08750, 121.35560),
                new IxtetoCoordinate3D(21.92791, 120.71960),
                new IxtetoCoordinate3D(22.31277, 120.61030),
                new IxtetoCoordinate3D(22.54044, 120.30710),
                new IxtetoCoordinate3D(23.04437, 120.05390),
                new IxtetoCoordinate3D(23.61708, 120.11120),
                new IxtetoCoordinate3D(25.00166, 121.00170),
                new IxtetoCoordinate3D(25.13474, 121.44410)});

        // 海南省
        polygon.add(new IxtetoCoordinate3D[]{
                new IxtetoCoordinate3D(19.52888, 110.85500),
                new IxtetoCoordinate3D(19.16761, 110.48320),
                new IxtetoCoordinate3D(18.80083, 110.52550),
                new IxtetoCoordinate3D(18.38520, 110.05030),
                new IxtetoCoordinate3D(18.39152, 109.75940),
                new IxtetoCoordinate3D(18.19777, 109.70360),
                new IxtetoCoordinate3D(18.50562, 108.68710),
                new IxtetoCoordinate3D(19.28028, 108.62830),
                new IxtetoCoordinate3D(19.76000, 109.29390),
                new IxtetoCoordinate3D(19.72360, 109.16530),
                new IxtetoCoordinate3D(19.89972, 109.25720),
                new IxtetoCoordinate3D(19.82861, 109.46580),
                new IxtetoCoordinate3D(19.99389, 109.61080),
                new IxtetoCoordinate3D(20.13361, 110.66550),
                new IxtetoCoordinate3D(19.97861, 110.94250),
                new IxtetoCoordinate3D(19.63829, 111.02150),
                new IxtetoCoordinate3D(19.52888, 110.85500)});
        // 上海市
        polygon.add(new IxtetoCoordinate3D[]{
                new IxtetoCoordinate3D(31.80054, 121.2039),
                new IxtetoCoordinate3D(31.49972, 121.8736),
                new IxtetoCoordinate3D(31.53111, 121.5464),
                new IxtetoCoordinate3D(31.80054, 121.2039),});
    }
    /**
     * 判断点是否在线段上
     *
     * @param x
     * @param y
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    public boolean isPointOnLine(double x, double y, double x1, double y1, double x2, double y2) {
        // The point (x, y) is on the segment when the cross product from Multiply is within an
        // absolute 1e-9 of zero (collinear) and the point lies inside the segment's bounding box:
        // each product (x - x1) * (x - x2) is zero or negative only when x lies between x1 and x2,
        // endpoints included. For example, point (1, 1) and segment (0, 0)-(2, 2) give cross
        // product 0, then (1-0)*(1-2) = -1 and the same for y, so the result is true. Point (3, 3)
        // is collinear, but (3-0)*(3-2) = 3 > 0, so the result is false. When y1 equals y2, the y
        // test becomes (y - y1)^2 <= 0, so y must equal y1 exactly.
        return Math.abs(Multiply(x, y, x1, y1, x2, y2)) < 1e-9 && (x - x1) * (x - x2) <= 0 && (y - y1) * (y - y2) <= 0;
    }

    /**
     * 判断线段(x1, y1)-(x2, y2)与线段(pointX, pointY)-(x3, y3)是否相交
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @param pointX
     * @param pointY
     * @param x3
     * @param y3
     * @return
     */
    public boolean isIntersect(double x1, double y1, double x2, double y2, double pointX, double pointY, double x3, double y3) {
        // This is the 2D cross product of the two direction vectors (x2-x1, y2-y1) and (x3-pointX,
        // y3-pointY). It is zero when the segments are parallel, when they lie on one line, or
        // when either segment has zero length.
        double denom = (x2 - x1) * (y3 - pointY) - (y2 - y1) * (x3 - pointX);
        // The comparison is exact, not tolerance-based. Parallel segments return false even when
        // they overlap along one line, so isInsideChina handles overlapping cases through its
        // on-line checks rather than through this method.
        if (denom != 0) {
            // ua is the parameter t in (x1, y1) + t * (x2 - x1, y2 - y1) where the two lines meet.
            // It comes from crossing the line equation with the second direction vector. For
            // example, segment (0,0)-(2,2) against (0,2)-(2,0): denom = 2*(-2) - 2*2 = -8, and the
            // numerator = (0-2)*(2-0) - (0-0)*(0-2) = -4, so ua = 0.5, which is the meeting point
            // (1, 1).
            double ua = ((y1 - pointY) * (x3 - pointX) - (x1 - pointX) * (y3 - pointY)) / denom;
            // ub is the matching parameter along the second segment, from (pointX, pointY) toward
            // (x3, y3), found by crossing with the first direction vector. In the same example,
            // the numerator = 2*(0-2) - 2*(0-0) = -4, so ub = -4 / -8 = 0.5.
            double ub = ((x2 - x1) * (y1 - pointY) - (y2 - y1) * (x1 - pointX)) / denom;
            // Both bounds are inclusive, so a meeting point exactly at an endpoint of either
            // segment counts as an intersection. This is why isInsideChina tests whether an edge
            // endpoint lies on the ray before calling this method. Otherwise a vertex shared by
            // two edges could be counted once for each edge.
            return (ua >= 0 && ua <= 1) && (ub >= 0 && ub <= 1);
        }
        return false;
    }

    /**
     * 判断点是否在中国边界内 (使用射线法)
     *
     * @param pointX 纬度
     * @param pointY 经度
     * @return
     */
    public boolean isInsideChina(double pointX, double pointY) {
        // Counts edge crossings of the eastward ray over all rings together; only its parity
        // decides the answer.
        int count = 0; // 射线与多边形边界相交的次数
        // Visits every ring in list order. Each ring is handled the same way, with no outer or
        // hole distinction.
        for (int i = 0; i < polygon.size(); i++) {
            // Stops at length - 1 so that j + 1 stays in bounds. A ring with zero or one vertex
            // therefore adds no edges. The closing edge comes only from the repeated first vertex
            // at the end of each array.
            for (int j = 0; j < (polygon.get(i).length - 1); j++) {
                // Longitude is used as x and latitude as y for every vertex. The query point is
                // passed below as (pointY, pointX), so that its longitude also sits in the x
                // position. Callers must therefore pass latitude first and longitude second, as
                // the parameter docs state.
                double x1 = polygon.get(i)[j].getLongitude();
                double y1 = polygon.get(i)[j].getLatitude();
                double x2 = polygon.get(i)[j + 1].getLongitude();
                double y2 = polygon.get(i)[j + 1].getLatitude();
                // This test comes first, so a point on any edge, including a horizontal one
                // skipped just below, counts as inside. The method returns at once without
                // finishing the count.
                if (isPointOnLine(pointY, pointX, x1, y1, x2, y2)) {
                    return true;// 点在线段上
                }
                // A horizontal edge either misses the horizontal ray or runs along it, so it
                // cannot give a single crossing. The parity change at such a stretch comes from
                // the non-horizontal edges on either side of it. For such an edge, isIntersect's
                // denom would also be zero.
                if (Math.abs(y2 - y1) < 1e-9) {
                    continue;// 忽略水平线
                }
                // The ray is the segment from the query point (pointY, pointX) east to (180,
                // pointX). This checks whether the edge's first vertex lies on it. Because the
                // ray's two latitudes are equal, isPointOnLine requires y1 to equal pointX
                // exactly, and x1 must lie between the query longitude and 180. The vertex cases
                // are tested before isIntersect, because isIntersect's inclusive bounds would
                // count a vertex hit once for each of the two edges that share it.
                if (isPointOnLine(x1, y1, pointY, pointX, 180, pointX)) {
                    // An edge whose vertex lies on the ray counts only when that vertex is the
                    // edge's upper end. Take a ray at latitude 30 through vertex (110, 30). If the
                    // neighbours are (112, 32) and (108, 28), the vertex is the lower end of the
                    // first edge (no count) and the upper end of the second (count 1), so the ray
                    // crosses once. If both neighbours lie below, it counts 2; if both lie above,
                    // it counts 0. Either way the parity is unchanged, since the boundary only
                    // touches the ray there.
                    if (y1 > y2) count++;
                } else if (isPointOnLine(x2, y2, pointY, pointX, 180, pointX)) {
                    // This is the same upper-end rule applied when the second vertex, rather than
                    // the first, lies on the ray. The else-if order means an edge whose two
                    // endpoints were both on the ray would be judged by its first vertex alone.
                    // That cannot happen here, since horizontal edges were already skipped.
                    if (y2 > y1) count++;
                } else if (isIntersect(x1, y1, x2, y2, pointY, pointX, 180, pointX)) {
                    // This is reached only when neither endpoint lies on the ray as isPointOnLine
                    // judges it, so a reported intersection is counted as one crossing. A query at
                    // longitude 180 gives a ray of zero length: denom in isIntersect is then zero
                    // and nothing is counted here.
                    count++;
                }
            }
        }
        // An odd count means inside. For example, a point inside a single convex ring sees the
        // eastward ray leave through one edge, so the count is 1 and the result is true. A point
        // west of that ring enters and leaves, so the count is 2 and the result is false. A point
        // east of every ring gives 0 and the result is false.
        return count % 2 == 1;
    }

    /**
     * 计算叉积
     *
     * @param x
     * @param y
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    public double Multiply(double x, double y, double x1, double y1, double x2, double y2) {
        // Gives the z component of the cross product of the vectors from (x, y) to (x1, y1) and
        // from (x, y) to (x2, y2). It is positive when the turn is counterclockwise, negative when
        // clockwise, and zero when the three points lie on one line. For example, (0,0), (1,0),
        // (0,1) gives (1-0)*(1-0) - (0-0)*(0-0) = 1, a counterclockwise turn. The value scales
        // with the product of the two vector lengths, so isPointOnLine's fixed 1e-9 tolerance is
        // tighter in relative terms for longer edges.
        return (x1 - x) * (y2 - y) - (x2 - x) * (y1 - y);
    }
}
